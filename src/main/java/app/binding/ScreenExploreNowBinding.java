/*
 * Holds the toolbar and WebView of the explore-now layout. inflate builds the tree and passes its
 * root to bind. bind finds the toolbar and then the web view, returning a binding only when both
 * exist and otherwise throwing one NullPointerException that names the missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellarix.ui.base.widget.AppToolbar;

import app.config.R;

/**
 * Binding of screen_explore_now: the loyalty club's web page under a toolbar.
 */
public final class ScreenExploreNowBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final AppToolbar toolbar;
    @NonNull public final WebView webView;

    public ScreenExploreNowBinding(@NonNull LinearLayout rootView, @NonNull AppToolbar toolbar, @NonNull WebView webView) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.webView = webView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() { return rootView; }

    @NonNull
    public static ScreenExploreNowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so bind gets the layout root, then added to parent on request. parent
        // must be non-null in that case.
        View root = inflater.inflate(R.layout.screen_explore_now, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScreenExploreNowBinding bind(@NonNull View rootView) {
        // Trace: with no toolbar, id is still R.id.toolbar at the throw. With a toolbar but no web
        // view, id has moved to R.id.webView. Only when both are found does the method return.
        int id = R.id.toolbar;
        AppToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar != null) {
            id = R.id.webView;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView != null) {
                // Throws ClassCastException unless the layout's top element is a LinearLayout.
                return new ScreenExploreNowBinding((LinearLayout) rootView, toolbar, webView);
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
