/*
 * Adapts Android focus callbacks to a BottomSheetStateListener, passing the view and its new focus
 * flag whatever kind is.
 */
package app.login

import android.view.View

class FocusChangeAdapter(
    val handler: BottomSheetStateListener,
    val kind: Int,
) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        when (kind) {
            0 -> handler.invoke(v!!, hasFocus)
            else -> handler.invoke(v!!, hasFocus)
        }
    }
}
