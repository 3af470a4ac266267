package app.defaultscreen

import android.view.View
import android.webkit.WebChromeClient
import app.cart.LoyaltyWebViewClient
import app.binding.ScreenExploreNowBinding
import app.address.BaseBindingFragment
import app.address.BasePresentationModel

class LoyaltyScreen : BaseBindingFragment<BasePresentationModel, ScreenExploreNowBinding>(
    ScreenExploreNowBinding::inflate
) {
    override fun onBindPresentationModel(view: View, pm: BasePresentationModel) {
        // The cast holds because providePresentationModel supplies a LoyaltyWebViewModel; any
        // other model throws ClassCastException.
        val vm = pm as LoyaltyWebViewModel
        binding.toolbar.setOnNavigationClickListener { vm.backClick.consumer.accept(Unit) }
        binding.webView.webViewClient = LoyaltyWebViewClient(this, 3)
        binding.webView.webChromeClient = WebChromeClient()
        // Passing true clears disk files as well.
        binding.webView.clearCache(true)
        // JavaScript is switched on before loadUrl so the first page load runs with it.
        binding.webView.getSettings().javaScriptEnabled = true
        // Once per page: a binding anew (back from the background) loaded the page again over the one reached.
        if (binding.webView.url == null) binding.webView.loadUrl(vm.loyaltyUrl)
    }

    override fun providePresentationModel() = getKoin().get<LoyaltyWebViewModel>()
}
