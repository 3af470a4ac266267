package ui.main

import android.app.Activity
import android.app.AlertDialog
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.wellarix.extension.composeWebContent
import com.wellarix.magentographql.entity.Cart
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import me.dmdev.rxpm.Action

/**
 * The promotion pop-up shown on the main screen: the promo's CMS content, styled with the
 * pop-up stylesheet, in a dialog. A tapped link or deeplink element goes to the url action, closing
 * goes to the close action.
 */
class PromoDialog(private val activity: Activity, private val html: String) {

    /** Shows the dialog; disposing the result dismisses it without closing it. */
    fun observe(close: Action<Unit>, url: Action<String>): Disposable {
        lateinit var dialog: AlertDialog
        val webView = WebView(activity)
        val follow = { link: String ->
            dialog.setOnDismissListener(null) // a followed link is no closing: its page stays shown
            url.consumer.accept(link)
            dialog.dismiss()
        }
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                follow(request.url.toString())
                return true
            }
        }
        // The content's "deeplink" element hands its link to android.passDeepLink (composeWebContent's script), off the
        // main thread.
        webView.settings.javaScriptEnabled = true
        webView.addJavascriptInterface(object {
            @JavascriptInterface fun passDeepLink(link: String) { webView.post { follow(link) } }
        }, "android")
        webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
        dialog = AlertDialog.Builder(activity)
            .setView(webView)
            .setPositiveButton(android.R.string.ok) { _, _ -> }
            .setOnDismissListener { close.consumer.accept(Unit) }
            .create()
        dialog.show()
        return Disposables.fromAction {
            dialog.setOnDismissListener(null) // taken away, the pop-up is not closed: it shows again at the next binding
            if (dialog.isShowing) dialog.dismiss()
        }
    }
}

/** Builds the pop-up for one promo: its CMS blocks' content with the stylesheet, as composeWebContent writes them. */
fun buildAlertDialog(promo: Any?, css: String?, activity: Activity): PromoDialog {
    val content = when (promo) {
        is Cart.PromoPopup -> promo.blocks.orEmpty().joinToString("") { it.block.content }
        is Cart.PromoPopup.Block -> promo.block.content
        is Cart.PromoPopup.Content -> promo.content
        null -> ""
        else -> promo.toString()
    }
    return PromoDialog(activity, composeWebContent(content, css))
}
