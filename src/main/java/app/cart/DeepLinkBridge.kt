/*
 * Exposes one JavaScript-callable method that hands a deep link string to the dialog.
 */
package app.cart

import android.webkit.JavascriptInterface

class DeepLinkBridge(val viewModel: WebViewDialog) {

    @JavascriptInterface
    fun passDeepLink(deepLink: String) {
        viewModel.onDeepLinkClicked(deepLink)
    }

}
