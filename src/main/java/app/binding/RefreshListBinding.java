/*
 * Holds the views of a list screen on a ConstraintLayout: a RecyclerView, a SwipeRefreshLayout, a
 * retry button, a toolbar, and a nested LayoutSwitchBinding kept as emptyView. All of them are
 * passed to the constructor, and getRoot returns the ConstraintLayout.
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

public final class RefreshListBinding implements ViewBinding {
    @NonNull public final ConstraintLayout root;

    @NonNull public final MaterialButton retryButton;

    @NonNull public final RecyclerView list;

    /**
     * A nested binding whose own fields give access to its views.
     */
    @NonNull public final LayoutSwitchBinding emptyView;

    /**
     * SwipeRefreshLayout reports pull-to-refresh gestures to its listener, and its setRefreshing
     * shows or hides the spinner.
     */
    @NonNull public final SwipeRefreshLayout refreshLayout;

    @NonNull public final AppToolbar toolbar;

    public RefreshListBinding(
            @NonNull ConstraintLayout root,
@NonNull MaterialButton retryButton,
@NonNull RecyclerView list,
@NonNull LayoutSwitchBinding emptyView,
@NonNull SwipeRefreshLayout refreshLayout,
@NonNull AppToolbar toolbar) {
        this.root = root;
        this.retryButton = retryButton;
        this.list = list;
        this.emptyView = emptyView;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public View getRoot() { return root; }

}
