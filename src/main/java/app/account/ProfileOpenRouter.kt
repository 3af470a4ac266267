package app.account

import app.config.ProfileNavigationMarker
import app.config.CheckoutMarker
import app.config.LoginOpen
import com.wellarix.data.analytics.OpenedFrom

internal class ProfileOpenRouter(
    private val viewModel: AccountViewModel,
) : (Boolean) -> Any {
    override fun invoke(p1: Boolean): Any {
        // True opens the account information, and false opens login tagged with ProfileOpen as its
        // source.
        when (p1) {
            true -> viewModel.sendMessage(ProfileNavigationMarker)
            else -> viewModel.sendMessage(LoginOpen(OpenedFrom.LoginOpenFrom.ProfileOpen))
        }
        return Unit
    }
}
