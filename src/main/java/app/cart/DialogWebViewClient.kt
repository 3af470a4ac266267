package app.cart

import android.webkit.WebViewClient

/**
 * The web client of [WebViewDialog]: the page's links open inside the dialog's web view; deep
 * links reach the app through the page script's DeepLinkBridge.
 */
class DialogWebViewClient(private val dialog: WebViewDialog, private val kind: Int) : WebViewClient()
