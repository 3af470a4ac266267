/*
 * Ignores its Unit input, asks the view model to open user registration with Settings as the
 * source, and returns Unit.
 */
package app.account

import app.config.UserRegistrationOpen
import com.wellarix.data.analytics.OpenedFrom

internal class OpenSignUpFromSettings(
    private val viewModel: AccountViewModel,
) : (Unit) -> Any {
    override fun invoke(p1: Unit): Any {
        viewModel.sendMessage(UserRegistrationOpen(OpenedFrom.SignUpOpenFrom.Settings))
        return Unit
    }
}
