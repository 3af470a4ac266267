/*
 * Holds the views of the basket's coupon block: the add-coupon button, the code field with its
 * apply button, the applied coupon text, and the error line and message. It does no lookup or
 * inflating; whoever builds it supplies every view, and getRoot returns the block's
 * ConstraintLayout.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/** Binding of the basket's coupon block (applyCouponLayout in screen_cart). */
public final class CartCouponBinding implements androidx.viewbinding.ViewBinding {
    @NonNull public final ConstraintLayout root;
    @NonNull public final AppCompatImageButton addCoupon;
    @NonNull public final AppCompatButton applyCouponButton;
    @NonNull public final AppCompatEditText couponEditText;
    @NonNull public final AppCompatTextView couponText;
    @NonNull public final View errorLine;
    @NonNull public final AppCompatTextView errorText;

    /**
     * Views are stored as given; errorLine is a plain View, not a text view, so only its
     * visibility or appearance can be set, not text.
     */
    public CartCouponBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageButton addCoupon,
            @NonNull AppCompatButton applyCouponButton, @NonNull AppCompatEditText couponEditText,
            @NonNull AppCompatTextView couponText, @NonNull View errorLine,
            @NonNull AppCompatTextView errorText) {
        this.root = root;
        this.addCoupon = addCoupon;
        this.applyCouponButton = applyCouponButton;
        this.couponEditText = couponEditText;
        this.couponText = couponText;
        this.errorLine = errorLine;
        this.errorText = errorText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
