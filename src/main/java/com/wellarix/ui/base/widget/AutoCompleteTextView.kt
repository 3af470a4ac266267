/*
 * An auto-complete text field that right-aligns its text when the current locale's language equals
 * the Arabic entry's locale; otherwise the gravity stays as inflated.
 */
package com.wellarix.ui.base.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import com.wellarix.domain.customer.Language
import com.wellarix.domain.locale.LocaleManager

@SuppressLint("RtlHardcoded")
class AutoCompleteTextView(context: Context, attributeSet: AttributeSet?) :
    AppCompatAutoCompleteTextView(context, attributeSet) {

    init {
        val currentLanguage = LocaleManager.getCurrentLocale(context).language
        // The check runs once at construction, so a later locale change does not re-align an
        // existing view.
        if (currentLanguage == Language.AR.locale)
            gravity = Gravity.RIGHT
    }
}
