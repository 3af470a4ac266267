package app.account

import app.config.ContactDetails
import app.config.StringResources2
import com.wellarix.domain.contact.Contact

/**
 * The request to delete the account is an e-mail to customer care (the address ContactEmailSelector
 * reads: Arabic's in Arabic, English's otherwise); no API call.
 */
internal class SettingsDeleteAccountMail(private val viewModel: AccountViewModel) : (Contact) -> Unit {
    override fun invoke(contact: Contact) {
        ContactEmailSelector(contact)?.let {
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
