/*
 * Fragment that gets its presentation model from Koin. When it binds, it routes the toolbar's
 * navigation click to the model's event relay and loads the model's URL into the web view.
 */
package app.contact

import android.view.View
import android.webkit.WebChromeClient
import app.address.BaseBindingFragment
import app.binding.WebPageBinding
import app.cart.CartWebViewClient
import me.dmdev.rxpm.passTo
import app.presentation.Bindings

class ContactUsScreen : BaseBindingFragment<ContactUsPresentationModel, WebPageBinding>(ContactUsBindingInflater) {
    override fun providePresentationModel(): ContactUsPresentationModel =
            getKoin().get<ContactUsPresentationModel>()

    override fun onBindPresentationModel(view: View, pm: ContactUsPresentationModel) {
        with(getBinding() as WebPageBinding) {
            toolbar.setOnNavigationClickListener { Unit passTo pm.eventRelay }
            webView.webViewClient = CartWebViewClient(this@ContactUsScreen, 4)
            webView.webChromeClient = WebChromeClient()
            // The cache is cleared and JavaScript is enabled before loadUrl, so the page is
            // fetched fresh with its scripts able to run.
            webView.clearCache(true)
            webView.settings.run {
                javaScriptEnabled = true
            }
            webView.loadUrl(pm.url)
        }
    }
}
