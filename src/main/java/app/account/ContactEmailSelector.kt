/*
 * Returns the contact's Arabic email when the shared language is AR, the English one for every
 * other language, or null if it is absent.
 */
package app.account

import com.wellarix.domain.contact.Contact
import com.wellarix.domain.customer.Language

internal object ContactEmailSelector : (Contact) -> String? {
    override fun invoke(p1: Contact): String? {
        return if (Language.sharedOrDefault == Language.AR) {
            p1.ar?.email?.value
        } else {
            p1.en?.email?.value
        }
    }
}
