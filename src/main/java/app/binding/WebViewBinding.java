/*
 * Holds a ConstraintLayout root, a WebView and a nested progress ContainerBinding, all passed to
 * the constructor; getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class WebViewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    public final WebView webView;
    @NonNull
    public final ContainerBinding progress;
    public WebViewBinding(
            @NonNull ConstraintLayout root,
            @NonNull WebView webView,
            @NonNull ContainerBinding progress) {
        this.root = root;
        this.webView = webView;
        this.progress = progress;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

}
