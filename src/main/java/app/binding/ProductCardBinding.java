/*
 * Covers card layouts that share a ConstraintLayout root, a title and three slots for a divider,
 * an image and an action. The slots are typed as View because the widgets in them differ per
 * layout. getRoot returns layout for every view type, so the type number only tells callers which
 * widget classes to expect in the slots.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ProductCardBinding implements androidx.viewbinding.ViewBinding {

    // Selects which layout this binding wraps.
    public final int viewType;
    public final ConstraintLayout layout;
    public final View divider;
    public final View image;
    public final View action;
    public final TextView title;

    /**
     * Takes the view type from the caller; unlike the overloads below, divider precedes image
     * here.
     */
    public ProductCardBinding(ConstraintLayout layout, TextView title, View divider, TextView image, View action, int viewType) {
        this.viewType = viewType;
        this.layout = layout;
        this.title = title;
        this.divider = divider;
        this.image = image;
        this.action = action;
    }

    @Override
    public @NonNull View getRoot() {
        switch (viewType) {
            case 0: return layout;
            case 1: return layout;
            case 2: return layout;
            default: return layout;
        }
    }

    /**
     * Fixes type 3 with an ImageView as image and TextViews as divider and action.
     */
    public ProductCardBinding(ConstraintLayout layout, TextView title, ImageView image, TextView divider, TextView action) {
        this.viewType = 3;
        this.layout = layout;
        this.title = title;
        this.image = image;
        this.divider = divider;
        this.action = action;
    }

    /**
     * Fixes type 0 with a LinearLayout as image and an ImageButton as action; the last two
     * parameters come as action then divider, the reverse of the other overloads.
     */
    public ProductCardBinding(ConstraintLayout layout, TextView title, LinearLayout image, ImageButton action, TextView divider) {
        this.viewType = 0;
        this.layout = layout;
        this.title = title;
        this.image = image;
        this.action = action;
        this.divider = divider;
    }
}
