/*
 * Maps each supported language to a locale code, looks a language up by code, and keeps a settable
 * shared choice that falls back to English when unset.
 */
package com.wellarix.domain.customer

import java.util.Locale
import kotlin.jvm.JvmStatic

enum class Language(val locale: String) {
    EN("en"),
    AR("ar"),
    FR("fr");

    fun countryLanguageCode(country: Country): String {
        // For a country whose countryCodeDTO is "AE", AR gives "ae_ar"; lowercasing follows the
        // device's default locale.
        return "${country.countryCodeDTO}_$locale".lowercase(Locale.getDefault())
    }

    companion object {
        @JvmStatic
        val default: Language
            get() = EN

        @JvmStatic
        var shared: Language? = null

        @JvmStatic
        fun from(locale: String): Language? {
            // Matching ignores case, so "FR" finds FR; an unknown code returns null, not the
            // default.
            return values().firstOrNull { language ->
                language.locale.equals(locale, ignoreCase = true)
            }
        }

        @JvmStatic
        val sharedOrDefault: Language
            get() = shared ?: default
    }
}
