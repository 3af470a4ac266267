/*
 * Binds two item layouts with ConstraintLayout roots to one class. bind looks up children of an
 * existing view and builds a type 2 binding, while inflateInGroup inflates item_wishlist_cart and
 * builds a type 1 binding. Both factories look up required children in sequence, each lookup
 * nested in the previous one's success, and track the last ID tried. That way the
 * NullPointerException names the first missing child. The fields are typed as View and Object
 * because the two layouts put different widgets in the same slots. getRoot returns layout for
 * every type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBindings;
import app.config.LayoutResources;
import app.config.ViewIds;

public final class WishlistCartItemBinding implements androidx.viewbinding.ViewBinding {

    // Selects which layout this binding wraps.
    public final int viewType;
    public final ConstraintLayout layout;
    public final TextView button;
    /**
     * Holds the outOfStock TextView from bind or the closeItemButton AppCompatImageView from
     * inflateInGroup.
     */
    public final View closeButton;
    /**
     * Typed as Object because bind stores a BottomSheetBinding wrapping the discountRule view,
     * while the six-argument constructor stores an ImageView; check viewType before casting.
     */
    public final Object discountRule;
    public final TextView price;
    public final TextView title;

    /**
     * Takes the view type from the caller; bind passes 2.
     */
    public WishlistCartItemBinding(ConstraintLayout layout, TextView button, Object discountRule, TextView price, TextView title, View closeButton, int viewType) {
        this.viewType = viewType;
        this.layout = layout;
        this.button = button;
        this.discountRule = discountRule;
        this.price = price;
        this.title = title;
        this.closeButton = closeButton;
    }

    @Override
    public @NonNull View getRoot() {
        // Every branch returns layout, so the root never depends on viewType.
        switch (viewType) {
            case 0: return layout;
            case 1: return layout;
            default: return layout;
        }
    }

    public static @NonNull WishlistCartItemBinding bind(@NonNull View view) {
        // id is reassigned before each lookup. When a lookup fails, control drops out of the
        // nested ifs with id still holding that lookup's ID, so the message below names exactly
        // the missing view.
        int id = ViewIds.crossedPrice;
        AppCompatTextView crossedPriceText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        if (crossedPriceText != null) {
            id = ViewIds.discountRule;
            View headerView = ViewBindings.findChildViewById(view, id);
            if (headerView != null) {
                TextView labelText = (TextView) headerView;
                // Both container and content are the same TextView. The View, View overload is
                // chosen because a TextView is not a LinearLayout, and type 9 makes the wrapper's
                // getRoot return that TextView.
                BottomSheetBinding headerBinding = new BottomSheetBinding(
                    labelText, (View) labelText, 9
                );
                id = ViewIds.guideline;
                // Required: if no guideline is found, the bind ends with an exception naming it.
                Guideline guideline = (Guideline) ViewBindings.findChildViewById(view, id);
                if (guideline != null) {
                    id = ViewIds.outOfStock;
                    TextView outOfStockText = (TextView) ViewBindings.findChildViewById(view, id);
                    if (outOfStockText != null) {
                        id = ViewIds.price;
                        TextView priceText = (TextView) ViewBindings.findChildViewById(view, id);
                        if (priceText != null) {
                            id = ViewIds.title;
                            TextView titleText = (TextView) ViewBindings.findChildViewById(view, id);
                            if (titleText != null) {
                                // The slots receive crossedPrice as button, the wrapped
                                // discountRule view as discountRule and outOfStock as closeButton,
                                // with viewType 2.
                                return new WishlistCartItemBinding((ConstraintLayout) view,
                                    crossedPriceText, headerBinding, priceText, titleText, outOfStockText, 2);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; for example, if price is missing, id equals
        // ViewIds.price here and the message names that resource.
        String message = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(message));
    }

    public static @NonNull WishlistCartItemBinding inflateInGroup(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false, so parent only supplies layout parameters and the caller adds the
        // view.
        View rootView = inflater.inflate(LayoutResources.item_wishlist_cart, parent, false);
        int id = ViewIds.buttonMoveToBasket;
        // Same pattern as bind: each ID is stored in id before its lookup, so a failure reports
        // that view.
        Button moveToBasketButton = (Button) ViewBindings.findChildViewById(rootView, id);
        if (moveToBasketButton != null) {
            id = ViewIds.closeItemButton;
            AppCompatImageView closeImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (closeImage != null) {
                id = ViewIds.icon;
                ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (iconImage != null) {
                    id = ViewIds.price;
                    TextView priceText = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (priceText != null) {
                        id = ViewIds.title;
                        TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (titleText != null) {
                            // The argument types select the six-argument constructor, not the
                            // seven-argument one that takes an explicit view type.
                            return new WishlistCartItemBinding((ConstraintLayout) rootView,
                                moveToBasketButton, closeImage, iconImage, priceText, titleText);
                        }
                    }
                }
            }
        }
        String message = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(message));
    }

    /**
     * Fixes type 1 and maps moveToBasketButton to button, closeImage to closeButton and iconImage
     * to the Object slot discountRule.
     */
    public WishlistCartItemBinding(ConstraintLayout layout, Button moveToBasketButton,
        AppCompatImageView closeImage, ImageView iconImage, TextView priceText, TextView titleText) {
        this.viewType = 1;
        this.layout = layout;
        this.button = moveToBasketButton;
        this.closeButton = closeImage;
        this.discountRule = iconImage;
        this.price = priceText;
        this.title = titleText;
    }
}
