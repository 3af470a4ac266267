/*
 * Runs the stored callback on click; kinds 0 to 2 call it directly, and any other kind hands it,
 * with the clicked view, to invokeOnSelect.
 */
package app.calendar.style

import android.view.View
import com.wellarix.extension.invokeOnSelect

class ClickHandler(
    private val target: () -> Unit,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> target()
            1 -> target()
            2 -> target()
            else -> invokeOnSelect(target, v)
        }
    }
}
