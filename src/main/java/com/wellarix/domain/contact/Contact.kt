/*
 * Holds contact details per language (Arabic, English, French), each with an optional email and
 * phone entry carrying a title and value.
 */
package com.wellarix.domain.contact

data class Contact (
    val ar: Options? = null,
    val en: Options? = null,
    val fr: Options? = null,
) {

    data class Options(
        val email: Option? = null,
        val phone: Option? = null
    ) {
        data class Option(
            val title: String? = null,
            val value: String? = null,
        )
    }

}
