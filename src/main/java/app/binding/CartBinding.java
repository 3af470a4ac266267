package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Binding of screen_cart (built by app.cart.CartBindingInflater): details is the basket with its
 * sections (cartLayout), bottomSheet the empty-basket block (emptyLayout with recentOrders).
 */
public final class CartBinding implements androidx.viewbinding.ViewBinding {
    @NonNull public final ConstraintLayout root;
    @NonNull public final DetailsBinding details;
    @NonNull public final BottomSheetBinding bottomSheet;
    @NonNull public final SwipeRefreshLayout swipeRefresh;

    public CartBinding(@NonNull ConstraintLayout root, @NonNull DetailsBinding details,
            @NonNull BottomSheetBinding bottomSheet, @NonNull SwipeRefreshLayout swipeRefresh) {
        this.root = root;
        this.details = details;
        this.bottomSheet = bottomSheet;
        this.swipeRefresh = swipeRefresh;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
