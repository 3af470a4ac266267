package app.country

import app.address.BasePresentationModel
import com.wellarix.domain.customer.Country
import com.wellarix.domain.customer.Language
import app.config.RegionChangedNavigation as AppRestart

/**
 * Presentation model of the country and language selection: applies the chosen pair and
 * restarts the app in it.
 */
class ConfigProvider : BasePresentationModel() {

    /**
     * Applies [country] and [language] (CountryLanguageSetter), reports the first region choice
     * and asks for the restart.
     */
    fun selectCountry(country: Country, language: Language) {
        CountryLanguageSetter(country, language) { appliedLanguage, appliedCountry ->
            analytics.regionSelectEvent(
                isInitialSelectRegion = true,
                newRegion = appliedCountry.countryCodeDTO,
                language = appliedLanguage.locale
            )
            sendMessage(AppRestart)
        }.invoke()
    }
}
