/*
 * Holds a toolbar and a WebView inside a root ConstraintLayout; the constructor only stores them
 * and getRoot returns the root, so loading pages and handling toolbar actions fall to whoever owns
 * the binding.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.wellarix.ui.base.widget.AppToolbar;

public final class WebPageBinding implements androidx.viewbinding.ViewBinding {

    public final ConstraintLayout rootLayout;
    public final AppToolbar toolbar;
    public final WebView webView;

    public WebPageBinding(@NonNull ConstraintLayout rootLayout, @NonNull AppToolbar toolbar,
        @NonNull WebView webView) {
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
        this.webView = webView;
    }

    @Override
    public @NonNull View getRoot() {
        return rootLayout;
    }
}
