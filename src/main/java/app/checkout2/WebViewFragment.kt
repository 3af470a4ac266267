package app.checkout2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebChromeClient
import app.cart.CartWebViewClient
import app.binding.DualWebViewBinding
import app.address.BaseBindingFragment
import app.address.BasePresentationModel

/**
 * Shows the payment page in rightWebView. The URL comes from "url_key" and is either loaded
 * directly or used as the base URL for the HTML in "form_key" when "is_form_key" is true.
 */
class WebViewFragment(val args: Bundle) :
    BaseBindingFragment(PaymentRedirectInflater.instance, args) {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup,
        savedInstanceState: Bundle?
    ): View {
        // Blocks screenshots while this screen is shown.
        activity?.window?.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView(view: View) {
        super.onDestroyView(view)
        // FLAG_SECURE is set on the activity's window, not the fragment, so it is cleared here to
        // let later screens be captured again.
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }

    override fun onBindPresentationModel(view: View, presentationModel: BasePresentationModel) {
        val model = presentationModel as WebViewModel
        with((binding as DualWebViewBinding).rightWebView) {
            webViewClient = CartWebViewClient(this@WebViewFragment, 2)
            webChromeClient = WebChromeClient()
            // Passing true also drops disk files, so every bind loads the page fresh.
            clearCache(true)
            settings.javaScriptEnabled = true
            // Without "url_key" nothing is loaded and the fragment goes back.
            args.getString("url_key")?.let {url ->
                if (args.getBoolean("is_form_key")) {
                    (binding as DualWebViewBinding).rightWebView.loadDataWithBaseURL(url, args.getString("form_key",""), "text/html", "UTF-8", null)
                } else {
                    (binding as DualWebViewBinding).rightWebView.loadUrl(url)
                }
            } ?: handleBack()
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun providePresentationModel(): WebViewModel = koin.get()

}
