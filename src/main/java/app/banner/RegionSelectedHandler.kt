package app.banner

import app.config.RegionChangedNavigation
import com.wellarix.domain.customer.Country
import com.wellarix.domain.customer.Language

class RegionSelectedHandler(
    private val viewModel: HomeViewModel
) : (Pair<Country, Language>) -> Unit {
    override fun invoke(pair: Pair<Country, Language>) {
        // Country.sharedOrDefault is read here as the previous region, logged beside the newly
        // chosen country and locale.
        viewModel.analytics.regionSelectEvent(false, Country.sharedOrDefault.countryCodeDTO,
            pair.first.countryCodeDTO, pair.second.locale)
        viewModel.sendNavigationMessage(RegionChangedNavigation.a)
    }
}
