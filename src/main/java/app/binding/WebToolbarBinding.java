/*
 * Holds a ConstraintLayout root with a toolbar and a WebView, all supplied to the constructor;
 * getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.wellarix.ui.base.widget.AppToolbar;

public final class WebToolbarBinding implements ViewBinding {
    @NonNull public final ConstraintLayout root;

    @NonNull public final AppToolbar toolbar;

    @NonNull public final WebView webView;

    /**
     * Stores the three views unchanged, with no null or parent checks.
     */
    public WebToolbarBinding(
            @NonNull ConstraintLayout root,
@NonNull AppToolbar toolbar,
@NonNull WebView webView) {
        this.root = root;
        this.toolbar = toolbar;
        this.webView = webView;
    }

    @Override
    @NonNull
    public View getRoot() { return root; }

}
