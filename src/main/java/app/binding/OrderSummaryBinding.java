/*
 * Covers several related layouts with one class, using a view type to choose whether the root is a
 * ConstraintLayout or a TableLayout. The three button-like slots are typed as View because each
 * layout puts a different widget there. One constructor takes the view type from the caller and
 * expects TextViews in every slot; the other two fix it at 1 and 0 and accept their layouts'
 * widget classes. getRoot is the only behaviour; everything else is stored references.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.wellarix.ui.base.widget.QuantityButton;

public final class OrderSummaryBinding implements androidx.viewbinding.ViewBinding {

    // Selects which layout this binding wraps and so the type of its root.
    public final int viewType;
    /**
     * Typed as ViewGroup so both root classes fit; getRoot casts it back.
     */
    public final ViewGroup root;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    public final TextView fourthText;
    /**
     * With quantityButton, iconButton and actionButton: type 1 stores a QuantityButton,
     * FrameLayout and ImageView, type 0 two AppCompatImageViews and an AppCompatButton, the
     * general constructor TextViews; cast to the class that matches viewType.
     */
    public final View quantityButton;
    public final View iconButton;
    public final View actionButton;

    public OrderSummaryBinding(@NonNull ViewGroup root, @NonNull TextView firstText,
        @NonNull TextView secondText, @NonNull TextView thirdText, @NonNull TextView fourthText,
        @NonNull TextView quantityButton, @NonNull TextView iconButton,
        @NonNull TextView actionButton, int viewType) {
        this.viewType = viewType;
        this.root = root;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.quantityButton = quantityButton;
        this.iconButton = iconButton;
        this.actionButton = actionButton;
    }

    @Override
    public @NonNull View getRoot() {
        // Types 0 to 2 must wrap a ConstraintLayout; every other number, including 3 and
        // negatives, casts to TableLayout, so a ConstraintLayout passed with type 3 throws
        // ClassCastException.
        switch (viewType) {
            case 0: return (ConstraintLayout) root;
            case 1: return (ConstraintLayout) root;
            case 2: return (ConstraintLayout) root;
            default: return (TableLayout) root;
        }
    }

    /**
     * Parameter order differs from field order: quantityButton is second, firstText third, and the
     * other texts are spread through the list, so a positional mix-up among the TextViews compiles
     * silently.
     */
    public OrderSummaryBinding(@NonNull ConstraintLayout root, @NonNull QuantityButton quantityButton,
        @NonNull TextView firstText, @NonNull FrameLayout iconButton, @NonNull ImageView actionButton,
        @NonNull AppCompatTextView fourthText, @NonNull TextView secondText, @NonNull TextView thirdText) {
        this.viewType = 1;
        this.root = root;
        this.quantityButton = quantityButton;
        this.firstText = firstText;
        this.iconButton = iconButton;
        this.actionButton = actionButton;
        this.fourthText = fourthText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    /**
     * Fixes type 0; here the three non-text slots come first and the four texts last, in field
     * order.
     */
    public OrderSummaryBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView quantityButton,
        @NonNull AppCompatImageView iconButton, @NonNull AppCompatButton actionButton,
        @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView thirdText,
        @NonNull TextView fourthText) {
        this.viewType = 0;
        this.root = root;
        this.quantityButton = quantityButton;
        this.iconButton = iconButton;
        this.actionButton = actionButton;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
    }
}
