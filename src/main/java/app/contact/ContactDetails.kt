package app.contact

/**
 * The customer-care contacts shown by ContactSheet: the call-centre phone and the e-mail address,
 * each with its own title. Any of them may be missing.
 */
class ContactDetails(
        center: String?,
        address: String?,
        centerTitle: String?,
        addressTitle: String?
) {
    val phone: String? = center
    val email: String? = address
    val phoneLabel: String? = centerTitle
    val emailLabel: String? = addressTitle
}
