/*
 * Holds two WebViews and treats the left one as the root, so getRoot returns leftWebView and no
 * container view is kept.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DualWebViewBinding implements ViewBinding {
    @NonNull public final WebView leftWebView;

    /**
     * Reachable only through this field, since getRoot never returns it.
     */
    @NonNull public final WebView rightWebView;

    public DualWebViewBinding(
            @NonNull WebView leftWebView,
@NonNull WebView rightWebView) {
        this.leftWebView = leftWebView;
        this.rightWebView = rightWebView;
    }

    @Override
    @NonNull
    public View getRoot() { return leftWebView; }

}
