package app.cart

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.contact.ContactUsPresentationModel
import app.contact.ContactUsScreen
import app.checkout2.PaymentResultPage

/**
 * The web client of the in-app web pages; [kind] picks the screen. Kind 4, the contact page: a
 * link to one of the shop's own sites closes the screen (through the model's lazyResult). Other
 * links open inside the web view.
 */
class CartWebViewClient(private val screen: Any, private val kind: Int) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val url = request.url.toString()
        when (kind) {
            // Kind 2, the payment form (3-D Secure, Peach): its result pages end the screen.
            2 -> if ((screen as PaymentResultPage).onPageUrl(url)) return true
            4 -> {
                val model = (screen as ContactUsScreen).getPresentationModel() as ContactUsPresentationModel
                if (model.alternateUrls.any { url.startsWith(it) }) {
                    model.lazyResult.consumer.accept(Unit)
                    return true
                }
            }
        }
        return false
    }
}
