package app.cart

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.address.BaseBindingFragment

/**
 * The web client of an in-app web page ([kind] tells the screens apart): links open inside the
 * page's web view.
 */
class LoyaltyWebViewClient(private val screen: BaseBindingFragment<*, *>, private val kind: Int) : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean = false
}
