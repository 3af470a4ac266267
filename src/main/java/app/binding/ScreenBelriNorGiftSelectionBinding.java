/*
 * Stores the views the gift step works with, exactly as its constructor hands them over; nothing
 * here finds or checks them.
 */
package app.binding;

import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.wellarix.ui.base.widget.AppViewPager;

/**
 * Binding of screen_easy_order_gift_selection: the Easy Order gift step's text, its tabs and
 * pager of gift pages and the continue button. Inflated by
 * app.catalog.pager.BelriNorGiftBindingInflater.
 */
public final class ScreenBelriNorGiftSelectionBinding implements ViewBinding {
    /**
     * Unlike the other fields, the root is private and can be reached only through getRoot, which
     * returns it typed as ConstraintLayout.
     */
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final MaterialButton confirmButton;
    @NonNull public final TextView description;
    @NonNull public final AppViewPager giftPager;
    @NonNull public final TabLayout giftTabLayout;

    /**
     * Each argument goes into the field of the same name. The pager and the tab strip are kept as
     * two separate views, with nothing here linking one to the other.
     */
    public ScreenBelriNorGiftSelectionBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton confirmButton,
            @NonNull TextView description, @NonNull AppViewPager giftPager, @NonNull TabLayout giftTabLayout) {
        this.rootView = rootView;
        this.confirmButton = confirmButton;
        this.description = description;
        this.giftPager = giftPager;
        this.giftTabLayout = giftTabLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
