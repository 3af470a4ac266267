/*
 * Builds a long-duration snackbar on the given view and puts an icon chosen by the status at the
 * start of its text. Each call stands alone and keeps no state.
 */
package app.di

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat as ResourceLoader
import app.config.DimenResources
import app.config.DrawableResources
import com.google.android.material.snackbar.Snackbar as MessageBar
import app.resources.R

object SnackbarHelper {
    // Shows the message with a leading icon that matches the snackbar type.
    @JvmStatic
    fun show(view: View, snackbarType: ResultStatus, text: String) {
        // This `when` has no else branch, so it compiles only while these four branches cover
        // every ResultStatus value.
        val iconRes = when (snackbarType) {
            ResultStatus.Success -> DrawableResources.ic_success
            ResultStatus.Failure -> DrawableResources.ic_error
            ResultStatus.Info -> DrawableResources.ic_info
            ResultStatus.Warning -> DrawableResources.ic_warning
        }
        MessageBar.make(view, text, MessageBar.LENGTH_LONG).apply {
            // The `!!` throws if the snackbar layout has no TextView with this id.
            val textView = this.view.findViewById<TextView>(R.id.snackbar_text)!!
            val drawable = ResourceLoader.getDrawable(context, iconRes)
            // If the drawable fails to load, the snackbar still shows, with plain text and default
            // padding.
            if (drawable != null) {
                textView.compoundDrawablePadding =
                    context.resources.getDimensionPixelOffset(DimenResources.s2x)
                textView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    drawable, null, null, null
                )
            }
            show()
        }
    }
}
