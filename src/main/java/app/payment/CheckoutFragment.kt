/*
 * Shows a checkout page in a WebView and decides which pages it may load. When the view is
 * created, the fragment clears the WebView cache and every cookie, turns on JavaScript and DOM
 * storage, and registers two JavaScript bridges. Binding the presentation model drives the
 * progress view and stores the whitelist. The first CSS value loads the checkout URL with
 * CheckoutWebViewClient attached. resolveRedirect reads the shared whiteList field, so until
 * whiteListSubject emits, any site page that is not a success page cancels the checkout.
 */
package app.payment

import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.WebChromeClient
import android.webkit.WebView
import app.address.BaseBindingFragment
import app.binding.WebViewBinding
import me.dmdev.rxpm.bindTo
import com.wellarix.data.backend.BaseUrlProvider
import com.wellarix.extension.visible
import org.json.JSONObject
import org.koin.core.parameter.parametersOf

class CheckoutFragment(bundle: Bundle) : BaseBindingFragment<PaymentViewModel, WebViewBinding>(WebBindingInflater, bundle) {

    override fun providePresentationModel(): PaymentViewModel {
        // The model is built with the isForBelriNor flag from the fragment arguments as its Koin
        // parameter.
        return getKoin().get<PaymentViewModel> { parametersOf(isBelriNorArgument) }
    }

    /**
     * This is resolved once, when the fragment is constructed, and is the prefix that
     * resolveRedirect uses to recognise the shop's own pages.
     */
    private val baseUrl: String = getKoin().get<BaseUrlProvider>().baseUrl

    var whiteList : List<String>? = null

    val isBelriNorArgument: Boolean
        get() = args.getBoolean("isForBelriNor")


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.checkoutWebView.clearCache(true)

        // The null callback means the removal runs without notice of its result, and flush writes
        // the emptied cookie store to disk.
        CookieManager.getInstance().removeAllCookies(null)
        CookieManager.getInstance().flush()

        // This clears the cookies a second time through the deprecated CookieSyncManager calls.
        CookieSyncManager.createInstance(activity).run {
            startSync()
            CookieManager.getInstance().run {
                removeAllCookie()
                removeSessionCookie()
            }
            stopSync()
            sync()
        }


        binding.checkoutWebView.apply {
            clearCache(true)
            settings.javaScriptEnabled = true
            settings.javaScriptCanOpenWindowsAutomatically = true
            settings.domStorageEnabled = true
        }
        // Page scripts reach these objects as window.android and window.AnalyticsWebInterface.
        binding.checkoutWebView.addJavascriptInterface(AndroidJsInterface(this), "android")
        binding.checkoutWebView.addJavascriptInterface(AnalyticsBridge(this), "AnalyticsWebInterface")

    }

    fun showWebView(view: View) {
        binding.checkoutWebView.visible = true
    }

    override fun onBindPresentationModel(view: View, pm: PaymentViewModel) {


        pm.loadingSubject bindTo { binding.progress.root.visible = it }
        pm.whiteListSubject bindTo {
            whiteList = it
        }

        // Once per page: the state gives its value again to each new binding (back from the background), which loaded
        // the checkout's first page again over the one the customer had reached.
        pm.cssSubject bindTo {
            if (binding.checkoutWebView.url == null) initializeCheckoutWebView(binding.checkoutWebView, pm, it)
        }
    }

    private fun initializeCheckoutWebView(view: WebView, pm: PaymentViewModel, css: String) {
        view.webChromeClient = WebChromeClient()
        view.webViewClient = CheckoutWebViewClient(this, view, pm, css)
        // The URL comes from the checkout_url_arg argument, and this runs only while the WebView
        // has no URL yet.
        view.loadUrl(args.getString("checkout_url_arg") ?: "")
    }

    internal fun injectCSS(css: String) {
        // JSONObject.quote makes the CSS a JavaScript string literal, so quotes or line breaks in
        // it cannot break the script.
        val script = """
                const parent = document.getElementsByTagName("head").item(0)
                const style = document.createElement("style")
                style.type = "text/css"
                style.innerHTML = ${JSONObject.quote(css)}
                parent.appendChild(style)
            """.trimIndent()
        binding.checkoutWebView.evaluateJavascript(script, null)
    }

    internal fun injectCompleteOrderNumberJS() {
        // post queues the task on the WebView's UI thread, behind any work already waiting there.
        binding.checkoutWebView.post(CompleteOrderNumberTask(this))
    }

    // Pages of the own site are only loaded when they are success pages or whitelisted;
    // any other page of the site cancels the checkout.
    internal fun resolveRedirect(url: String, load: (String) -> Unit, clientId: String?, pm: PaymentViewModel) {
        // URLs off the base URL always load. A URL such as base/checkout#payment with clientId 42
        // becomes base/checkout?isApp=true&urlClientIDParameter=42#payment.
        if (url.startsWith(baseUrl)) {
            if (url.endsWith("#payment") && clientId != null) {
                val params = "?isApp=true&urlClientIDParameter=$clientId#"
                load(url.substringBefore('#') + params + url.substringAfter('#'))
            } else if (url.endsWith("/success/")) {
                load(url)
            } else if (!url.contains("checkout/onepage/success") && !url.contains("cmiecom/index/success")) {
                val list = whiteList
                // With whiteList ["customer/account"], base/customer/account/login loads but
                // base/cart cancels. A null or empty list cancels every such page, and the two
                // tabby cancel and failure paths cancel even when whitelisted.
                if (!list.isNullOrEmpty() && list.any { url.contains(it) }
                    && !url.contains("app_en/tabby/result/cancel/")
                    && !url.contains("app_en/tabby/result/failure/")
                ) {
                    load(url)
                    return
                }
                pm.cancelCheckout.consumer.accept(Unit)
            } else {
                load(url)
            }
        } else {
            load(url)
        }
    }

    override fun onDestroyView(view: View) {
        // The WebView is destroyed before the base class tears down the view.
        binding.checkoutWebView.destroy()
        super.onDestroyView(view)
    }
}
