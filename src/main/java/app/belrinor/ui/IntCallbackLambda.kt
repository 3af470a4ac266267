/*
 * Wraps a BooleanState and a fixed position as a no-argument callback that dispatches that
 * position.
 */
package app.belrinor.ui

import state.BooleanState

class IntCallbackLambda(val callback: BooleanState, val position: Int) : () -> Unit {
    override fun invoke() {
        callback.dispatch(position)
    }
}
