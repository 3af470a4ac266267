/*
 * Gives the wishlist screen's views as fields, looked up once by ID. inflate builds the layout and
 * hands its root to bind; bind looks up each required child in turn and either returns a binding
 * holding all of them or throws, naming the first view it could not find.
 */
package com.wellarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import app.config.LayoutResources;
import app.config.ViewIds;
import com.wellarix.ui.base.widget.AppToolbar;

/**
 * Views of the wishlist screen (screen_wishlist).
 */
public final class ScreenWishlistBinding implements androidx.viewbinding.ViewBinding {

    /**
     * Private and reached through getRoot; the other views are public final fields set once.
     */
    @NonNull private final LinearLayout rootView;
    @NonNull public final LinearLayout emptyWishlist;
    @NonNull public final Button emptyWishlistBtn;
    @NonNull public final SwipeRefreshLayout swipeRefresh;
    @NonNull public final AppToolbar toolbar;
    @NonNull public final RecyclerView wishlistList;

    /**
     * Only bind calls this, after every lookup succeeded, so no field is null.
     */
    private ScreenWishlistBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout emptyWishlist,
        @NonNull Button emptyWishlistBtn, @NonNull SwipeRefreshLayout swipeRefresh,
        @NonNull AppToolbar toolbar, @NonNull RecyclerView wishlistList) {
        this.rootView = rootView;
        this.emptyWishlist = emptyWishlist;
        this.emptyWishlistBtn = emptyWishlistBtn;
        this.swipeRefresh = swipeRefresh;
        this.toolbar = toolbar;
        this.wishlistList = wishlistList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScreenWishlistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        // Inflates without attaching and adds the view by hand, so root is the layout's own root
        // and not the parent that inflate returns when attaching; attaching needs a non-null
        // parent.
        View root = inflater.inflate(LayoutResources.screen_wishlist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScreenWishlistBinding bind(@NonNull View rootView) {
        // id always holds the ID being looked up, so when a lookup fails the nesting falls through
        // with that ID: with toolbar missing, id is still ViewIds.toolbar for the message.
        int id = ViewIds.emptyWishlist;
        LinearLayout emptyWishlist = ViewBindings.findChildViewById(rootView, id);
        if (emptyWishlist != null) {
            id = ViewIds.emptyWishlistBtn;
            Button emptyWishlistBtn = ViewBindings.findChildViewById(rootView, id);
            if (emptyWishlistBtn != null) {
                id = ViewIds.swipeRefresh;
                SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
                if (swipeRefresh != null) {
                    id = ViewIds.toolbar;
                    AppToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                    if (toolbar != null) {
                        id = ViewIds.wishlistList;
                        RecyclerView wishlistList = ViewBindings.findChildViewById(rootView, id);
                        if (wishlistList != null) {
                            // The root is cast to LinearLayout, so a root of another type fails
                            // with ClassCastException.
                            return new ScreenWishlistBinding((LinearLayout) rootView, emptyWishlist,
                                emptyWishlistBtn, swipeRefresh, toolbar, wishlistList);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
