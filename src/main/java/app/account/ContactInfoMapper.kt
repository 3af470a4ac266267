/*
 * Builds contact details from the contact's entry for the shared language and passes them to
 * showForResult on the view model's onLogoutDisplayed, returning its result.
 */
package app.account

import app.contact.ContactDetails
import com.wellarix.domain.contact.Contact
import com.wellarix.domain.customer.Language

internal class ContactInfoMapper(
    private val viewModel: AccountViewModel,
) : (Contact) -> Any {

    override fun invoke(contact: Contact): Any {
        // FR and AR use their own entries, and every other language falls back to English.
        val options = when (Language.sharedOrDefault) {
            Language.FR -> contact.fr
            Language.AR -> contact.ar
            else -> contact.en
        }
        return viewModel.onLogoutDisplayed.showForResult(
            ContactDetails(
                center = options?.phone?.value,
                address = options?.email?.value,
                centerTitle = options?.phone?.title,
                addressTitle = options?.email?.title
            )
        )
    }
}
