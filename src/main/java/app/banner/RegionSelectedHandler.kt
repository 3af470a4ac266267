package app.banner

import app.config.RegionChangedNavigation
import com.wellarix.domain.customer.Country
import com.wellarix.domain.customer.Language

class RegionSelectedHandler(
    private val viewModel: HomeViewModel,
    private val previous: Country
) : (Pair<Country, Language>) -> Unit {
    override fun invoke(pair: Pair<Country, Language>) {
        // The previous region (the Home's store; the picked pair is already applied), logged beside
        // the newly chosen country and locale.
        viewModel.analytics.regionSelectEvent(false, previous.countryCodeDTO,
            pair.first.countryCodeDTO, pair.second.locale)
        viewModel.sendNavigationMessage(RegionChangedNavigation.a)
    }
}
