/*
 * Holds the views of the order history screen as passed to its constructor: the refreshable orders
 * list, the empty-orders block with its text and button, and the toolbar. It looks nothing up
 * itself.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.wellarix.ui.base.widget.AppToolbar;

/**
 * Views of the order history screen (screen_last_orders); the app bar is looked up but not kept.
 */
public final class ScreenLastOrdersBinding implements androidx.viewbinding.ViewBinding {

    /**
     * The fields carry no nullability annotation, unlike the constructor parameters, so Kotlin
     * sees them as platform types.
     */
    public final LinearLayout rootLayout;
    public final LinearLayout emptyOrders;
    public final TextView emptyOrdersText;
    public final RecyclerView list;
    public final Button placeOrderBtn;
    public final SwipeRefreshLayout swipeRefresh;
    public final AppToolbar toolbar;

    /**
     * The first two parameters are both LinearLayouts, so passing them in the wrong order compiles
     * but swaps the root and the empty-orders block.
     */
    public ScreenLastOrdersBinding(@NonNull LinearLayout rootLayout, @NonNull LinearLayout emptyOrders,
        @NonNull TextView emptyOrdersText, @NonNull RecyclerView list, @NonNull Button placeOrderBtn,
        @NonNull SwipeRefreshLayout swipeRefresh, @NonNull AppToolbar toolbar) {
        this.rootLayout = rootLayout;
        this.emptyOrders = emptyOrders;
        this.emptyOrdersText = emptyOrdersText;
        this.list = list;
        this.placeOrderBtn = placeOrderBtn;
        this.swipeRefresh = swipeRefresh;
        this.toolbar = toolbar;
    }

    @Override
    public @NonNull View getRoot() {
        return rootLayout;
    }
}
