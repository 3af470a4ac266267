/*
 * Holds the views of a cart screen: a RecyclerView for items, several text views, an image, a
 * quantity control, a checkout button and a nested header object of type BottomSheetBinding. The
 * constructor only stores references, and getRoot returns the root ConstraintLayout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.wellarix.ui.base.widget.QuantityButton;

public final class CartFragmentBinding implements androidx.viewbinding.ViewBinding {

    public final ConstraintLayout root;
    public final AppCompatTextView subtitle;
    public final ImageView image;
    public final TextView empty;
    public final RecyclerView items;
    public final BottomSheetBinding header;
    public final TextView footer;
    public final MaterialButton checkout;
    public final QuantityButton quantity;
    public final TextView price;
    public final TextView total;
    public final TextView note;

    /**
     * Parameters do not follow field order: quantity comes second and footer last. Callers must
     * pass views positionally in exactly this order. Several TextView parameters sit side by side,
     * so swapping two of them still compiles without error.
     */
    public CartFragmentBinding(@NonNull ConstraintLayout root, @NonNull QuantityButton quantity,
        @NonNull AppCompatTextView subtitle, @NonNull TextView price, @NonNull ImageView image,
        @NonNull MaterialButton checkout, @NonNull TextView empty, @NonNull RecyclerView items,
        @NonNull TextView total, @NonNull BottomSheetBinding header, @NonNull TextView note,
        @NonNull TextView footer) {
        this.root = root;
        this.quantity = quantity;
        this.subtitle = subtitle;
        this.price = price;
        this.image = image;
        this.checkout = checkout;
        this.empty = empty;
        this.items = items;
        this.total = total;
        this.header = header;
        this.note = note;
        this.footer = footer;
    }

    @Override
    public @NonNull View getRoot() {
        return root;
    }
}
