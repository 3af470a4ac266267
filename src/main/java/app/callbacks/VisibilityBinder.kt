/*
 * Applies one value to a TextInputLayout: kind 0 sets visibility from a Boolean, and any other
 * kind sets the error from a String.
 */
package app.callbacks

import com.google.android.material.textfield.TextInputLayout
import com.wellarix.extension.setVisible

class VisibilityBinder(
    private val layout: TextInputLayout,
    private val kind: Int
) : Function1<Any, Unit> {

    override fun invoke(value: Any) {
        when (kind) {
            0 -> layout.setVisible(value as Boolean)
            else -> {
                val str = value as String
                // An empty string clears the error, so "" sets null while "Bad" shows "Bad".
                val error = if (str.isNotEmpty()) str else null
                layout.error = error
            }
        }
    }
}
