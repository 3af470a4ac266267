/*
 * Inflates the web payment layout and binds its WebView and progress container, matching the
 * inflate signature used by view binding, and throws if either required child is missing.
 */
package app.payment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.binding.ContainerBinding
import app.binding.WebViewBinding
import app.config.LayoutResources
import app.config.ViewIds

object WebBindingInflater: Function3<LayoutInflater, ViewGroup?, Boolean, WebViewBinding> {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): WebViewBinding {
        // Inflated unattached so attaching stays a separate step; a true attachToParent with a
        // null parent throws at the !! call.
        val view = inflater.inflate(LayoutResources.screen_payment_method_web, parent, false)
        if (attachToParent) {
            parent!!.addView(view)
        }
        // id is reassigned before each lookup so that the exception at the end names the view that
        // was not found.
        var id = ViewIds.checkoutWebView
        val checkoutWebView = ViewBindings.findChildViewById<WebView>(view, id)
        if (checkoutWebView != null) {
            id = ViewIds.progress
            val progress = ViewBindings.findChildViewById<View>(view, id)
            if (progress != null) {
                return WebViewBinding(
                    view as ConstraintLayout,
                    checkoutWebView,
                    ContainerBinding(progress as FrameLayout, 1)
                )
            }
        }
        val missingId = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $missingId")
    }
}
