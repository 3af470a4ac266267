/*
 * Reads and writes one attribute of the receiver, chosen by caseId. Ids 5, 9, 12, 20 and 21 use
 * the toolbar title, and nine listed ids use the visible extension. All other ids compare
 * visibility with VISIBLE.
 */
package app.cms

import android.view.View
import com.wellarix.extension.visible
import com.wellarix.ui.base.widget.AppToolbar

class VisibilityProperty(private val caseId: Int, private val receiver: Any?) {
    fun get(): Any? = when (this.caseId) {
        5, 9, 12,
        20, 21 -> (this.receiver as AppToolbar).title
        0, 1,
        2, 3,
        8, 15,
        17, 18,
        22 -> (this.receiver as View).visible
        else -> (this.receiver as View).visibility == View.VISIBLE
    }
    /**
     * In the fallback, false gives GONE rather than INVISIBLE. On reading, only VISIBLE counts as
     * true.
     */
    fun set(value: Any?) {
        when (this.caseId) {
            5, 9, 12,
            20, 21 -> (this.receiver as AppToolbar).title = value as String
            0, 1,
            2, 3,
            8, 15,
            17, 18,
            22 -> (this.receiver as View).visible = value as Boolean
            else -> (this.receiver as View).visibility = if (value as Boolean) View.VISIBLE else View.GONE
        }
    }
}
