/*
 * Maps an auth state to a navigation message on the Home view model: a customer gets a
 * PlaceholderMarker message, and any other state opens login tagged as opened from the home
 * screen.
 */
package app.banner

import com.wellarix.data.analytics.OpenedFrom
import com.wellarix.domain.customer.AuthState
import app.config.LoginOpen
import app.config.PlaceholderMarker

class CustomerAuthNavigation(
    private val viewModel: HomeViewModel
) : (AuthState) -> Unit {
    override fun invoke(authState: AuthState) {
        if (authState == AuthState.CUSTOMER) {
            viewModel.sendNavigationMessage(PlaceholderMarker())
        } else {
            viewModel.sendNavigationMessage(LoginOpen(OpenedFrom.LoginOpenFrom.HomeScreen))
        }
    }
}
