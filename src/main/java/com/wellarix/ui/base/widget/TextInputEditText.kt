/*
 * Material text input that right-aligns its text when the current app locale is Arabic.
 */
package com.wellarix.ui.base.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import com.wellarix.domain.customer.Language
import com.wellarix.domain.locale.LocaleManager

@SuppressLint("RtlHardcoded")
class TextInputEditText(context: Context, attributeSet: AttributeSet?) : com.google.android.material.textfield.TextInputEditText(context, attributeSet){
    init {
        // Other locales keep the gravity from XML or the theme; Gravity.RIGHT is absolute, hence
        // the lint suppression.
        if (LocaleManager.getCurrentLocale(context).language == Language.AR.locale)
            gravity = Gravity.RIGHT
    }

}
