package app.account

import app.config.ContactDetails
import app.config.StringResources2
import com.wellarix.domain.contact.Contact
import com.wellarix.domain.customer.Language

/**
 * The request to delete the account is an e-mail to customer care (the contact address of the
 * app's language, English otherwise); no API call.
 */
internal class SettingsDeleteAccountMail(private val viewModel: AccountViewModel) : (Contact) -> Unit {
    override fun invoke(contact: Contact) {
        val options = when (Language.sharedOrDefault) {
            Language.FR -> contact.fr
            Language.AR -> contact.ar
            else -> contact.en
        }
        options?.email?.value?.let {
            viewModel.sendMessage(
                ContactDetails(
                    it,
                    viewModel.resourceProvider.getString(StringResources2.profile_delete_account_subject),
                    viewModel.resourceProvider.getString(StringResources2.profile_delete_account_content),
                )
            )
        }
    }
}
