/*
 * Pairs a LinearLayout root with a second LinearLayout, both passed to the constructor, and
 * returns the root from getRoot.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LinearPairBinding implements ViewBinding {
    @NonNull public final LinearLayout root;

    /**
     * Stored as given; nothing here checks that it sits inside root.
     */
    @NonNull public final LinearLayout bottomContainer;

    public LinearPairBinding(
            @NonNull LinearLayout root,
@NonNull LinearLayout bottomContainer) {
        this.root = root;
        this.bottomContainer = bottomContainer;
    }

    @Override
    @NonNull
    public View getRoot() { return root; }

}
