/*
 * Sends a cart-sourced LoginScreenOpen message through the presenter only when the auth state is
 * GUEST; null or any other state does nothing.
 */
package app.cart

import com.wellarix.data.analytics.OpenedFrom
import com.wellarix.domain.customer.AuthState
import app.config.LoginScreenOpen

internal class GuestCartRedirect(private val presenter: CartPresenter) : (AuthState?) -> Unit {
    override fun invoke(it: AuthState?) {
        if (it == AuthState.GUEST) {
            presenter.sendMessage(LoginScreenOpen(OpenedFrom.LoginOpenFrom.Cart))
        }
    }
}
