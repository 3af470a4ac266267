/*
 * Inflates the payment redirect layout, whose root must be a WebView, into a binding that uses
 * that WebView for both of its fields.
 */
package app.checkout2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView

import app.config.LayoutResources
import app.binding.DualWebViewBinding as ScreenPaymentRedirectBinding

object PaymentRedirectInflater : (LayoutInflater, ViewGroup?, Boolean) -> ScreenPaymentRedirectBinding {

    override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean): ScreenPaymentRedirectBinding {
        val view: View? = p1.inflate(
            LayoutResources.screen_payment_redirect,
            p2,
            false
        )
        // Inflation never attaches the view, so attaching is done by hand here, and it needs a
        // non-null container.
        if (p3) {
            p2!!.addView(view)
        }
        if (view == null) {
            throw NullPointerException("rootView")
        }
        val webView = view as WebView
        return ScreenPaymentRedirectBinding(webView, webView)
    }
}
