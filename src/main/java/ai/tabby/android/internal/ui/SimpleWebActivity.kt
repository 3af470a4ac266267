/*
 * Hosts a single WebView that has JavaScript, file access and DOM storage turned on, and loads the
 * URL passed in the "extra.Url" intent extra.
 */
package ai.tabby.android.internal.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.ComponentActivity
import app.config.R.layout as LayoutIds
import app.config.ViewIds
import app.webkey.WebViewKeyListener

internal class SimpleWebActivity : ComponentActivity() {

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.simple_web_activity)

        val simpleWebView: WebView = requireViewById(ViewIds.webView)

        simpleWebView.settings.javaScriptEnabled = true
        simpleWebView.settings.allowFileAccess = true
        simpleWebView.settings.domStorageEnabled = true

        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        simpleWebView.webViewClient = WebViewClient()
        simpleWebView.setOnKeyListener(WebViewKeyListener(simpleWebView, 0))

        // Starting this activity without that extra throws NullPointerException here.
        val url: String = intent.getStringExtra("extra.Url")!!
        simpleWebView.loadUrl(url)
    }
}
