/*
 * Pairs a contact value string with the ContactType describing it.
 */
package app.contact

class ContactOption(
        val value: String,
        val type: ContactType
)
