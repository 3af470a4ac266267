/*
 * Ignores its Unit input, asks the view model to open login with Settings as the source, and
 * returns Unit.
 */
package app.account

import app.config.LoginOpen
import com.wellarix.data.analytics.OpenedFrom

internal class OpenLoginFromSettings(
    private val viewModel: AccountViewModel,
) : (Unit) -> Any {
    override fun invoke(p1: Unit): Any {
        viewModel.sendMessage(LoginOpen(OpenedFrom.LoginOpenFrom.Settings))
        return Unit
    }
}
