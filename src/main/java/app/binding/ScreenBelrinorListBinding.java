/*
 * Keeps the views of the easy order list screen: a pull-to-refresh list, a nested binding for the
 * empty state, a create button and the toolbar. Views come in only through the constructor.
 * getList and getRoot expose two of them under the names and types the calling code uses.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.wellarix.ui.base.widget.AppToolbar;

/**
 * Binding of screen_belrinor_list: the customer's easy orders, or the how-it-works block when there
 * are none. Inflated by app.belrinor.ui.BelriNorListBindingInflater.
 */
public final class ScreenBelrinorListBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final MaterialButton createBelrinorButton;
    @NonNull public final RecyclerView belriNorList;
    @NonNull public final LayoutSwitchBinding emptyView;
    @NonNull public final SwipeRefreshLayout swipeRefresh;
    @NonNull public final AppToolbar toolbar;

    /**
     * Nothing is checked or looked up; each argument is stored into its field in order.
     */
    public ScreenBelrinorListBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton createBelrinorButton, @NonNull RecyclerView belriNorList, @NonNull LayoutSwitchBinding emptyView, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull AppToolbar toolbar) {
        this.rootView = rootView;
        this.createBelrinorButton = createBelrinorButton;
        this.belriNorList = belriNorList;
        this.emptyView = emptyView;
        this.swipeRefresh = swipeRefresh;
        this.toolbar = toolbar;
    }

    /** The orders list (the screen calls it list). */
    @NonNull
    public RecyclerView getList() {
        return belriNorList;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
