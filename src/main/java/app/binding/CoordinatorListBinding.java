/*
 * Pairs a CoordinatorLayout root with a RecyclerView, both passed to the constructor, and returns
 * the CoordinatorLayout from getRoot.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class CoordinatorListBinding implements ViewBinding {
    @NonNull public final CoordinatorLayout root;

    /**
     * Stored exactly as passed; nothing here checks that it is a child of root.
     */
    @NonNull public final RecyclerView list;

    public CoordinatorListBinding(
            @NonNull CoordinatorLayout root,
@NonNull RecyclerView list) {
        this.root = root;
        this.list = list;
    }

    @Override
    @NonNull
    public View getRoot() { return root; }

}
