/*
 * Click callback that passes value to the sheet's onSelected handler, as PHONE when kind is 0 and
 * as EMAIL otherwise.
 */
package app.contact

class ContactOptionClick(
        val sheet: ContactSheet,
        val value: String,
        val kind: Int
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> sheet.onSelected(ContactOption(value, ContactType.PHONE))
            else -> sheet.onSelected(ContactOption(value, ContactType.EMAIL))
        }
    }
}
