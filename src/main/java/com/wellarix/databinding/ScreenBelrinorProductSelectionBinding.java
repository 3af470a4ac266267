/*
 * Holds the views of the product selection step: a tab layout with its pager, a swipe-to-refresh
 * wrapper, the total text and the confirm button. All views arrive ready-made through the public
 * constructor and are stored without checks. The root field is private, so other code reaches it
 * only through getRoot, which returns it as a ConstraintLayout.
 */
package com.wellarix.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.wellarix.ui.base.widget.AppViewPager;

/**
 * Binding of screen_belrinor_product_selection: the catalogue tabs of the easy order product step,
 * the order total and the continue button. Inflated by quaretia.BelriNorBindingInflater.
 */
public final class ScreenBelrinorProductSelectionBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final MaterialButton confirmButton;
    @NonNull public final AppViewPager pager;
    @NonNull public final SwipeRefreshLayout swiperefreshlayout;
    @NonNull public final TabLayout tabLayout;
    @NonNull public final TextView totalValue;

    /**
     * Takes the views in the same order as the fields; nothing is looked up here.
     */
    public ScreenBelrinorProductSelectionBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton confirmButton, @NonNull AppViewPager pager, @NonNull SwipeRefreshLayout swiperefreshlayout, @NonNull TabLayout tabLayout, @NonNull TextView totalValue) {
        this.rootView = rootView;
        this.confirmButton = confirmButton;
        this.pager = pager;
        this.swiperefreshlayout = swiperefreshlayout;
        this.tabLayout = tabLayout;
        this.totalValue = totalValue;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
