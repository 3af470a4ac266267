/*
 * Passes the same window insets to each child of a ViewGroup, and returns them with the
 * system-window insets consumed if any child consumed them.
 */
package ui.insets

import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets

class InsetsConsumingListener : View.OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsets): WindowInsets {
        val viewGroup = view as ViewGroup

        var hasChildConsumed = false
        // The loop never stops early, so later children still receive the insets.
        repeat(viewGroup.childCount) {
            val child = viewGroup.getChildAt(it)
            if (child.dispatchApplyWindowInsets(insets).isConsumed) {
                hasChildConsumed = true
            }
        }

        return if (hasChildConsumed) {
            insets.consumeSystemWindowInsets()
        } else insets

    }
}
