/*
 * Pairs a LinearLayout root with a ProgressBar, both passed to the constructor, and returns the
 * LinearLayout from getRoot.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ProgressBinding implements ViewBinding {
    @NonNull public final LinearLayout root;

    public final ProgressBar progressBar;

    public ProgressBinding(
            @NonNull LinearLayout root,
@NonNull ProgressBar progressBar) {
        this.root = root;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public View getRoot() { return root; }

}
