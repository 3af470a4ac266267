/*
 * Holds the views of two product detail layouts that differ in one control. Type 0 has a
 * RadioGroup and type 1 a StrengthBarView, both kept in the radioGroup field typed as View. Each
 * constructor fixes its own view type, so the type follows from which overload was called. getRoot
 * returns the same ConstraintLayout for both. Both constructors fill the remaining fields,
 * including the nested header object, the same way.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.wellarix.ui.base.widget.QuantityButton;
import com.wellarix.ui.base.widget.StrengthBarView;

public final class ProductDetailBinding implements androidx.viewbinding.ViewBinding {

    // Selects which layout this binding wraps.
    public final int viewType;
    public final ConstraintLayout root;
    public final QuantityButton quantity;
    /**
     * Cast to RadioGroup only when viewType is 0 and to StrengthBarView only when it is 1; the
     * other cast throws ClassCastException.
     */
    public final View radioGroup;
    public final AppCompatTextView title;
    public final TextView subtitle;
    public final BottomSheetBinding header;
    public final ImageView image;
    public final TextView price;
    public final TextView oldPrice;
    public final TextView rating;
    public final TextView note;

    /**
     * The RadioGroup is the third argument here, while the other overload takes its
     * StrengthBarView tenth, just before note.
     */
    public ProductDetailBinding(@NonNull ConstraintLayout root, @NonNull QuantityButton quantity,
        @NonNull RadioGroup radioGroup, @NonNull AppCompatTextView title, @NonNull TextView subtitle,
        @NonNull BottomSheetBinding header, @NonNull ImageView image, @NonNull TextView price,
        @NonNull TextView oldPrice, @NonNull TextView rating, @NonNull TextView note) {
        this.viewType = 0;
        this.root = root;
        this.quantity = quantity;
        this.radioGroup = radioGroup;
        this.title = title;
        this.subtitle = subtitle;
        this.header = header;
        this.image = image;
        this.price = price;
        this.oldPrice = oldPrice;
        this.rating = rating;
        this.note = note;
    }

    @Override
    public @NonNull View getRoot() {
        // Both branches return root, so viewType does not change the result.
        switch (viewType) {
            case 0: return root;
            default: return root;
        }
    }

    public ProductDetailBinding(@NonNull ConstraintLayout root, @NonNull QuantityButton quantity,
        @NonNull AppCompatTextView title, @NonNull TextView subtitle,
        @NonNull BottomSheetBinding header, @NonNull ImageView image, @NonNull TextView price,
        @NonNull TextView oldPrice, @NonNull TextView rating, @NonNull StrengthBarView strengthBar,
        @NonNull TextView note) {
        this.viewType = 1;
        this.root = root;
        this.quantity = quantity;
        this.title = title;
        this.subtitle = subtitle;
        this.header = header;
        this.image = image;
        this.price = price;
        this.oldPrice = oldPrice;
        this.rating = rating;
        // The StrengthBarView goes into the shared radioGroup slot, which is why that field is
        // typed as View.
        this.radioGroup = strengthBar;
        this.note = note;
    }
}
