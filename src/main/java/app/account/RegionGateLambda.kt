/*
 * Gates a flow by the shared country: South Africa and Saudi Arabia send RegionUnsupported and
 * yield an empty Maybe, and other countries yield Maybe of Unit.
 */
package app.account

import app.config.RegionUnsupported
import com.wellarix.domain.customer.Country

internal class RegionGateLambda(
    private val viewModel: AccountViewModel,
) : (Unit) -> Any {
    override fun invoke(p1: Unit): Any = when (Country.sharedOrDefault) {
        Country.SOUTH_AFRICA, Country.SAUDI_ARABIA -> {
            viewModel.sendMessage(RegionUnsupported)
            // An empty Maybe completes without a value, so nothing downstream runs.
            io.reactivex.Maybe.empty<Unit>()
        }
        else -> io.reactivex.Maybe.just(Unit)
    }
}
