/*
 * Drives the checkout WebView: a success URL pushes Unit into the view model's order relay and
 * hides the WebView, any other finished page gets the CSS injected, and every navigation is
 * intercepted so the fragment resolves the target after a background task has filled in an order
 * id.
 */
package app.payment

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.Completable
import com.wellarix.data.analytics.BackgroundTask
import com.wellarix.extension.setVisible
import kotlin.jvm.internal.Ref

class CheckoutWebViewClient(private val viewModel : CheckoutFragment, private val webView: WebView, private val paymentViewModel: PaymentViewModel, private val injectedCss : String) : WebViewClient(){
    override fun onPageCommitVisible(view: WebView?, url: String?) {

        if (url == null) return
        // onPageFinished repeats this check, so a success page may emit on orderSubject from both
        // callbacks.
        if (url.contains("checkout/onepage/success") || url.contains("cmiecom/index/success")) {
            paymentViewModel.orderSubject.asConsumer().accept(Unit)
            webView.setVisible(false)
        }
        super.onPageCommitVisible(view, url)
    }

    override fun onPageFinished(view: WebView?, url: String?) {

        if(url == null) return

        if (url.contains("checkout/onepage/success") || url.contains("cmiecom/index/success")){
            paymentViewModel.orderSubject.asConsumer().accept(Unit)
            webView.setVisible(false)
        }

        else viewModel.injectCSS(injectedCss)

        super.onPageFinished(view, url)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // A null request gives the string "null", since toString is called on a nullable Uri.
        val url = request?.url.toString()
        val checkoutOrderId = Ref.ObjectRef<String>()
        checkoutOrderId.element = ""
        // BackgroundTask writes into checkoutOrderId on the io scheduler; the redirect is resolved on the UI thread once it is done
        Completable.fromAction(BackgroundTask(checkoutOrderId, 5))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                viewModel.resolveRedirect(url, { webView.loadUrl(it) }, checkoutOrderId.element, paymentViewModel)
            }
        // Returning true cancels the WebView's own navigation; the page changes only if
        // resolveRedirect calls the loadUrl lambda.
        return true
    }
}
