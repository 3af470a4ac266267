package app.contact

/**
 * What a contact value is: an e-mail address to write to or a phone number to dial.
 */
enum class ContactType {
    EMAIL,
    PHONE
}
