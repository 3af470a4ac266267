package app.products

import android.content.Context
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import com.google.android.material.checkbox.MaterialCheckBox
import com.wellarix.extension.dpToPx

/**
 * Views the filter rows build in code.
 */
object ProductListOps {

    /** One option of a filter list: a full-width check box; the row sets its text and state. */
    fun createCheckBox(context: Context): CheckBox {
        val checkBox = MaterialCheckBox(context)
        checkBox.layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val padding = 8.dpToPx(context)
        checkBox.setPadding(checkBox.paddingLeft + padding, padding, padding, padding)
        return checkBox
    }
}
