/*
 * Displays caller-supplied HTML in a full-screen dialog built from an inflated layout. onCreate
 * looks up the close button and web view, wraps them with the root layout in a MultiRootBinding,
 * and then sets up close-button visibility, the close click and the web view through that binding.
 * A close click runs onButtonCloseClicked and then dismisses. The web view has JavaScript turned
 * on, a DialogWebViewClient, and a DeepLinkBridge that page scripts reach as "android"; both
 * helpers receive this dialog.
 */
package app.cart

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ImageView
import android.widget.RelativeLayout
import app.binding.MultiRootBinding
import app.config.LayoutResources
import app.config.ViewIds
import app.dialog.BaseFullScreenDialogFragment
import com.wellarix.extension.setVisible

class WebViewDialog(
    context: Context,
    val content: String,
    val onDeepLinkClicked: (String) -> Unit = {},
    val closeButtonVisible: Boolean = true,
    val onButtonCloseClicked: () -> Unit = {}
) : BaseFullScreenDialogFragment(context, 0) {

    // Stays null until onCreate finds both child views; every later read in onCreate throws
    // IllegalStateException if it is still null.
    var binding: MultiRootBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent, so the root itself is cast to RelativeLayout and becomes the
        // content view.
        val mView = LayoutInflater.from(context).inflate(LayoutResources.dialog_webview, null, false)
        // Look up each required child view; the id of the first missing one is reported below
        var viewId = ViewIds.closeButton
        val closeButton = androidx.viewbinding.ViewBindings.findChildViewById(mView, viewId) as ImageView?
        if (closeButton != null) {
            viewId = ViewIds.webView
            val webView = androidx.viewbinding.ViewBindings.findChildViewById(mView, viewId) as WebView?
            if (webView != null) {
                val layout = mView as RelativeLayout
                // The close button is stored in the view slot and the web view in extra, and the
                // casts below depend on that placement.
                binding = MultiRootBinding(layout, closeButton, webView, 0)
                setContentView(layout)
                val visibilityBinding = binding
                    ?: throw IllegalStateException("Must only access binding while fragment is attached!")
                (visibilityBinding.view as ImageView).setVisible(closeButtonVisible)
                val clickBinding = binding
                    ?: throw IllegalStateException("Must only access binding while fragment is attached!")
                // The caller's callback runs before dismiss is called.
                val closeClickListener = android.view.View.OnClickListener { onButtonCloseClicked(); dismiss() }
                (clickBinding.view as ImageView).setOnClickListener(closeClickListener)
                val webBinding = binding
                    ?: throw IllegalStateException("Must only access binding while fragment is attached!")
                with(webBinding.extra as WebView) {
                    // Passing true also clears disk-cached files, so resources from earlier loads
                    // are not reused.
                    clearCache(true)
                    settings.javaScriptEnabled = true
                    settings.javaScriptCanOpenWindowsAutomatically = true
                    settings.loadsImagesAutomatically = true
                    webViewClient = DialogWebViewClient(this@WebViewDialog, 0)
                    webChromeClient = WebChromeClient()
                    addJavascriptInterface(DeepLinkBridge(this@WebViewDialog), "android")
                    // The HTML string is loaded directly as text/html in UTF-8, with no base URL
                    // or history URL.
                    loadDataWithBaseURL(null, content, "text/html", "UTF-8", null)
                }
                // This early return skips the missing-view error below once both views are found.
                return
            }
        }
        // viewId still holds the last id looked up, so a missing web view is reported by its own
        // resource name rather than the close button's.
        val resourceName = mView.resources.getResourceName(viewId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    companion object {
        const val defaultFlags = 0
    }
}
