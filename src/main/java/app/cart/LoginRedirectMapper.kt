/*
 * Turns the auth state in the pair's second slot into a message: GUEST yields a cart-sourced
 * LoginScreenOpen, other states yield FlagHolder(true), and null throws
 * NoWhenBranchMatchedException.
 */
package app.cart

import app.config.FlagHolder
import app.config.LoginScreenOpen
import com.wellarix.data.analytics.OpenedFrom
import com.wellarix.domain.customer.AuthState
import kotlin.NoWhenBranchMatchedException

internal object LoginRedirectMapper : (Pair<Unit, AuthState?>) -> Any {

    override fun invoke(it: Pair<Unit, AuthState?>): Any =
            when (it.second) {
                null -> throw NoWhenBranchMatchedException()
                AuthState.GUEST -> LoginScreenOpen(OpenedFrom.LoginOpenFrom.Cart)
                else -> FlagHolder(true)
            }

}
