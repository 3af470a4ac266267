/*
 * Inflates the launch layout into a ScreenLaunchBinding, attaching it to the parent only when
 * asked, and throws a NullPointerException naming the resource when the progress bar is missing.
 */
package launch

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.viewbinding.ViewBindings
import app.config.R
import app.binding.ScreenLaunchBinding

object ScreenLaunchInflater: (LayoutInflater, ViewGroup?, Boolean) -> ScreenLaunchBinding {

    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attechToParent: Boolean): ScreenLaunchBinding {

        // Inflated unattached; when attaching, a null parent throws at parent!!.
        val view: View = inflater.inflate(R.layout.screen_launch, parent, false)

        if (attechToParent) {
            parent!!.addView(view)
        }

        val id = R.id.progressBar
        val progressBar = ViewBindings.findChildViewById(view, id) as ProgressBar?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        return ScreenLaunchBinding(view as LinearLayout, progressBar)
    }
}
