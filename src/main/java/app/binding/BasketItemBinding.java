/*
 * Bundles the views of a screen that has a RelativeLayout root: an AddToBasketButton, a
 * RecyclerView, a select-all MaterialCheckBox, a toolbar, and nested bindings for the app bar and
 * a footer. Everything arrives through the constructor, and getRoot returns the RelativeLayout.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.wellarix.ui.base.widget.AddToBasketButton;
import com.wellarix.ui.base.widget.AppToolbar;

public final class BasketItemBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final AddToBasketButton addButton;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final AppBarBinding appBar;

    /**
     * The footer is itself a WishlistCartItemBinding, so its child views are reached through
     * footer's own fields.
     */
    @NonNull
    public final WishlistCartItemBinding footer;

    @NonNull
    public final AppToolbar toolbar;

    @NonNull
    public final MaterialCheckBox selectAllCheckBox;

    /**
     * Stores the seven arguments as given, with no null or type checks.
     */
    public BasketItemBinding(
            @NonNull RelativeLayout root,
            @NonNull AddToBasketButton addButton,
            @NonNull RecyclerView list,
            @NonNull AppBarBinding appBar,
            @NonNull WishlistCartItemBinding footer,
            @NonNull AppToolbar toolbar,
            @NonNull MaterialCheckBox selectAllCheckBox) {
        this.root = root;
        this.addButton = addButton;
        this.list = list;
        this.appBar = appBar;
        this.footer = footer;
        this.toolbar = toolbar;
        this.selectAllCheckBox = selectAllCheckBox;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
