/*
 * Converts one value by a fixed mode: auth state to Boolean, Boolean passed through, an action
 * checked for LOGOUT, Boolean negated, or Boolean turned into Unit.
 */
package app.account

import com.wellarix.domain.customer.AuthState

internal class AuthStateMapper(
    private val mode: Int,
) : (Any) -> Any {
    override fun invoke(p1: Any): Any = when (mode) {
        // Each branch casts its input unchecked, so a value of the wrong type throws
        // ClassCastException.
        0 -> when (p1 as AuthState) {
            AuthState.GUEST -> false
            AuthState.CUSTOMER -> true
        }
        1 -> (p1 as Boolean)
        2 -> (p1 as AuthAction) == AuthAction.LOGOUT
        3 -> (p1 as Boolean).not()
        else -> (p1 as Boolean).let { Unit }
    }

    companion object {
        /**
         * Shared instances take modes 0 to 4 in order; each one's behaviour follows its branch
         * above.
         */
        val isGuest = AuthStateMapper(0)
        val isCustomer = AuthStateMapper(1)
        val identity = AuthStateMapper(2)
        val isLogout = AuthStateMapper(3)
        val negate = AuthStateMapper(4)
    }
}
