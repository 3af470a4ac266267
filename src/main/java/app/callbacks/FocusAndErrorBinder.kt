/*
 * Applies one value to an error-aware input layout: kind 0 reads it as a Boolean that drives focus
 * and the keyboard, and any other kind reads it as a String error message.
 */
package app.callbacks

import com.wellarix.extension.hideKeyboard
import com.wellarix.extension.showKeyboard
import com.wellarix.ui.base.widget.ErrorFixedTextInputLayout

class FocusAndErrorBinder(
    private val layout: ErrorFixedTextInputLayout,
    private val kind: Int
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // A non-Boolean value here throws ClassCastException.
                val shouldShow = value as Boolean
                val editText = layout.editText
                // With no EditText inside the layout, nothing happens.
                if (editText != null) {
                    if (shouldShow) {
                        // Focus is taken before the keyboard is asked to show.
                        editText.requestFocus()
                        editText.showKeyboard()
                    } else {
                        editText.hideKeyboard()
                    }
                }
            }
            else -> {
                val str = value as String
                // An empty string clears the error rather than showing a blank one: "Bad" shows
                // "Bad", and "" sets null.
                val error = if (str.isNotEmpty()) str else null
                layout.error = error
            }
        }
    }
}
