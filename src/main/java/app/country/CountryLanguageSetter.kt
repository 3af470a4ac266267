package app.country

import com.wellarix.domain.customer.Country
import com.wellarix.domain.customer.Language
import com.wellarix.magentographql.core.Config

/**
 * Sets the Country and the Language together and notifies [onApplied]
 * with the applied Language-Country pair.
 */
class CountryLanguageSetter(
    private val country: Country,
    private val language: Language,
    private val onApplied: (Language, Country) -> Unit
) : () -> Unit {
    override fun invoke() =
        with(country) {
            // The country is set before the language, and onApplied runs only after both are set.
            Country.shared = this
            Config.setCountry(toSDKCountry())
            Language.shared = language

            onApplied(language, country)
        }
}
