package app.payment

import android.webkit.WebView
import app.binding.WebViewBinding
import io.reactivex.functions.Consumer
import me.dmdev.rxpm.Action

/**
 * The checkout page's web view in the payment screen's binding.
 */
val WebViewBinding.checkoutWebView: WebView
    get() = webView

fun <T> Action<T>.asConsumer(): Consumer<T> = consumer
