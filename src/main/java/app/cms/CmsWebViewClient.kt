package app.cms

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * The web view client of a CMS page: the page is shown as loaded; the web view does not navigate
 * away from it (its links are switched off by the page's script).
 */
class CmsWebViewClient : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean = true
}
