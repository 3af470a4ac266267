package com.wellarix.ui.base.widget

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputLayout

// Turns the error state off once the error text is cleared
class ErrorFixedTextInputLayout(context: Context, attrs: AttributeSet?) : TextInputLayout(context, attrs) {

    override fun setError(errorText: CharSequence?) {
        super.setError(errorText)
        // Null and "" both count as cleared. A non-empty error leaves the enabled state as the
        // superclass set it.
        if (errorText.isNullOrEmpty()) {
            isErrorEnabled = false
        }
    }
}
