/*
 * Builds the binding for the CMS page screen by hand. It inflates the page layout, attaches it to
 * the parent only when asked, and then looks up the web view, the progress frame and the toolbar
 * by ID. These views are wrapped into a WebViewScreenBinding. The object is also exposed through
 * its own inflater property.
 */
package app.cms

import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.binding.ContainerBinding
import app.binding.WebViewScreenBinding
import app.config.LayoutResources
import app.config.ViewIds
import androidx.viewbinding.ViewBindings
import com.wellarix.ui.base.widget.AppToolbar

object CmsPageInflater : (LayoutInflater, ViewGroup?, Boolean) -> WebViewScreenBinding {
    /** This inflater, under the name the screen reads it by. */
    val inflater: CmsPageInflater get() = this

    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToRoot: Boolean): WebViewScreenBinding {

        // Because the layout is inflated with attachToRoot false, the call returns the layout's
        // own root rather than the parent, so the cast to LinearLayout below applies to that root.
        val rootView = inflater.inflate(LayoutResources.screen_cms_page, parent, false)
        // When attachToRoot is true, parent must be non-null, or the !! throws.
        if (attachToRoot) parent!!.addView(rootView)
        return with(rootView) {
            // Each required child that is not found throws a NullPointerException that names the
            // missing resource, so a layout without one of these IDs fails here.
            val binding = WebViewScreenBinding(
                rootView as LinearLayout,
                ViewBindings.findChildViewById(this, ViewIds.cmsWebView) as WebView?
                    ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(ViewIds.cmsWebView)}"),
                ContainerBinding(
                    (ViewBindings.findChildViewById<FrameLayout>(this, ViewIds.progress)
                        ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(ViewIds.progress)}")) as FrameLayout,
                    1
                ),
                ViewBindings.findChildViewById(this, ViewIds.toolbar) as AppToolbar?
                    ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(ViewIds.toolbar)}")
            )
            binding
        }
    }
}
