/*
 * Inflates the contact-us screen layout and wraps its toolbar and web view in a WebPageBinding,
 * shaped like a generated view binding. It is handed to the screen fragment's base class as its
 * inflater function. The app bar, toolbar and web view are looked up in that order, and the
 * lookups stop at the first view that is missing.
 */
package app.contact

import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.WebView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.WebPageBinding
import app.config.LayoutResources
import app.config.ViewIds
import androidx.viewbinding.ViewBindings as ChildViewLookup
import com.google.android.material.appbar.AppBarLayout
import com.wellarix.ui.base.widget.AppToolbar

object ContactUsBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, WebPageBinding> {
    override fun invoke(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, attachToViewGroup: Boolean): WebPageBinding {
        val screen = layoutInflater.inflate(LayoutResources.screen_contact_us, viewGroup, false)
        if (attachToViewGroup) {
            // Attaching needs a non-null parent, and because inflate is called with attach set to
            // false, the add happens only here.
            viewGroup!!.addView(screen)
        }
        // Tracks the id of the view currently looked up, for the error message
        var missingId = ViewIds.appBar
        if (ChildViewLookup.findChildViewById(screen, missingId) as AppBarLayout? != null) {
            missingId = ViewIds.toolbar
            val toolbar = ChildViewLookup.findChildViewById(screen, missingId) as AppToolbar?
            if (toolbar != null) {
                missingId = ViewIds.webview
                val web = ChildViewLookup.findChildViewById(screen, missingId) as WebView?
                if (web != null) {
                    return WebPageBinding(
                            screen as ConstraintLayout,
                            toolbar,
                            web
                    )
                }
            }
        }
        // missingId still holds the id whose lookup failed, so the message names that view; for
        // example, a missing toolbar reports the toolbar's resource name.
        val resourceName = screen.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
