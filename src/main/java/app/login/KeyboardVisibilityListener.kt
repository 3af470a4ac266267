/*
 * Reports changes in how much of rootView's window is hidden: each global layout reads the visible
 * frame and compares initialHeight minus its height with the shared lastDiff.
 */
package app.login

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import kotlin.jvm.internal.Ref


class KeyboardVisibilityListener(
    val rootView: View,
    val visibleFrame: Rect,
    val initialHeight: Int,
    val lastDiff: Ref.IntRef,
    val onChange: ViewUpdater,
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        rootView.getWindowVisibleDisplayFrame(visibleFrame)
        val visibleHeight = visibleFrame.bottom - visibleFrame.top
        // Example: 1920 minus a visible 1200 gives 720; a later layout that again gives 720 is
        // ignored.
        val diff = initialHeight - visibleHeight
        // Notify only when the hidden height (e.g. the keyboard) changes
        if (lastDiff.element != diff) {
            lastDiff.element = diff
            onChange.invoke(rootView)
        }
    }
}
