package app.shipment

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.bluelinelabs.conductor.Controller

private const val GLOBAL_LOADER_TAG = "globalLoader"

/**
 * Shows an indeterminate progress over the whole activity while show is true, and removes it
 * otherwise. Nothing happens while the screen is not attached to an activity.
 */
fun Controller.showOrHideGlobalLoader(show: Boolean) {
    val content = activity?.findViewById<ViewGroup>(android.R.id.content) ?: return
    val loader = content.findViewWithTag<View>(GLOBAL_LOADER_TAG)
    if (show && loader == null) {
        content.addView(
            ProgressBar(content.context).apply {
                tag = GLOBAL_LOADER_TAG
                isIndeterminate = true
            },
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER)
        )
    } else if (!show && loader != null) {
        content.removeView(loader)
    }
}
