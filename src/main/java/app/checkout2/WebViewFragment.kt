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
import app.config.FlaggedLabel

/**
 * Shows the payment page in rightWebView. The URL comes from "url_key" and is either loaded
 * directly or used as the base URL for the HTML in "form_key" when "is_form_key" is true.
 */
class WebViewFragment(args: Bundle) :
    BaseBindingFragment<WebViewModel, DualWebViewBinding>(PaymentRedirectInflater, args), PaymentResultPage {

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup,
        savedInstanceState: Bundle?
    ): View {
        // Blocks screenshots while this screen is shown.
        activity?.window?.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        return super.createView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView(view: View) {
        super.onDestroyView(view)
        // FLAG_SECURE is set on the activity's window, not the fragment, so it is cleared here to
        // let later screens be captured again.
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }

    override fun onBindPresentationModel(view: View, presentationModel: WebViewModel) {
        val model = presentationModel as WebViewModel
        with((binding as DualWebViewBinding).rightWebView) {
            webViewClient = CartWebViewClient(this@WebViewFragment, 2)
            webChromeClient = WebChromeClient()
            // Passing true also drops disk files.
            clearCache(true)
            settings.javaScriptEnabled = true
            // Once per page: a binding anew (back from the background) loaded the page again over the one reached.
            if (url != null) return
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

    /**
     * A result page ends the form with FlaggedLabel(success, the method's kind, the order number
     * on success); the checkout returns to the payment methods.
     */
    override fun onPageUrl(url: String): Boolean {
        val success = args.getString("success_part_key")
        val failure = args.getString("failure_part_key")
        val succeeded = !success.isNullOrEmpty() && url.contains(success)
        if (!succeeded && (failure.isNullOrEmpty() || !url.contains(failure))) return false
        presentationModel.viewModel.consumer.accept(
            FlaggedLabel(succeeded, args.getParcelable("payment_method_type"), if (succeeded) args.getString("order_number") else null)
        )
        return true
    }

    @Suppress("UNCHECKED_CAST")
    override fun providePresentationModel(): WebViewModel = koin.get()

}
