/*
 * Holds a WebView, a toolbar and a nested placeholder object under a LinearLayout root, and
 * getRoot returns that LinearLayout. The WebPageBinding root is a ConstraintLayout instead, so
 * code that casts getRoot cannot treat the two classes alike.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.wellarix.ui.base.widget.AppToolbar;

public final class WebViewScreenBinding implements androidx.viewbinding.ViewBinding {

    public final LinearLayout rootLayout;
    public final WebView webView;
    public final ContainerBinding placeholder;
    public final AppToolbar toolbar;

    public WebViewScreenBinding(@NonNull LinearLayout rootLayout, @NonNull WebView webView,
        @NonNull ContainerBinding placeholder, @NonNull AppToolbar toolbar) {
        this.rootLayout = rootLayout;
        this.webView = webView;
        this.placeholder = placeholder;
        this.toolbar = toolbar;
    }

    @Override
    public @NonNull View getRoot() {
        return rootLayout;
    }
}
