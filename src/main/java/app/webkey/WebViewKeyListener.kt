/*
 * Key listener that maps the back key to WebView history navigation; variant decides which events
 * count as consumed. In every variant, going back happens only on key-up (action 1) and only when
 * the view can go back.
 */
package app.webkey

import android.view.KeyEvent
import android.view.View
import android.webkit.WebView

class WebViewKeyListener(
    val webView: WebView,
    val variant: Int
) : View.OnKeyListener {

    final override fun onKey(view: View?, keyCode: Int, event: KeyEvent): Boolean {
        return when (variant) {
            0 -> {
                if (event.action == 1 && event.keyCode == KeyEvent.KEYCODE_BACK) {
                    if (webView.canGoBack()) webView.goBack()
                }
                // Only back events the view can act on are consumed; other keys pass on.
                event.keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()
            }
            1 -> {
                // Every key is consumed except a back press with no history left.
                if (event.keyCode == KeyEvent.KEYCODE_BACK) {
                    if (!webView.canGoBack()) return false
                    if (event.action == 1) webView.goBack()
                }
                true
            }
            else -> {
                if (event.action == 1 && event.keyCode == KeyEvent.KEYCODE_BACK) {
                    if (webView.canGoBack()) webView.goBack()
                }
                // Non-back keys are consumed; back is consumed only while history remains.
                event.keyCode != KeyEvent.KEYCODE_BACK || webView.canGoBack()
            }
        }
    }

}
