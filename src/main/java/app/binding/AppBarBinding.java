/*
 * Inflates one delivery-option row and looks up its title, price and radio button, and stops with
 * an error when the layout lacks any of them. The checks run in a fixed order, so the error names
 * the first absent view and the later lookups are skipped.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.config.LayoutResources;
import app.config.ViewIds;

/**
 * Binding of item_shipping_method: a delivery row (shipping method or time slot) with its title,
 * price and radio button.
 */
public final class AppBarBinding implements ViewBinding {
    @NonNull public final ConstraintLayout root;
    @NonNull public final AppCompatTextView titleText;
    @NonNull public final AppCompatTextView priceText;
    @NonNull public final AppCompatRadioButton radioButton;

    /**
     * Private, so inflate is the only way to build this binding, and every instance holds views
     * that were found.
     */
    private AppBarBinding(@NonNull ConstraintLayout root, @NonNull AppCompatTextView titleText,
            @NonNull AppCompatTextView priceText, @NonNull AppCompatRadioButton radioButton) {
        this.root = root;
        this.titleText = titleText;
        this.priceText = priceText;
        this.radioButton = radioButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /** Inflates a row for parent without attaching it (the list adds it). */
    @NonNull
    public static AppBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // Passing false keeps the row detached while parent still supplies its layout parameters,
        // so the list can add the row later.
        View view = inflater.inflate(LayoutResources.item_shipping_method, parent, false);
        // id always holds the id of the lookup just tried, so the throw below reports the right
        // view; for example, with the title found and the price absent, id is ViewIds.priceText
        // when control reaches the exception.
        int id = ViewIds.titleText;
        AppCompatTextView titleText = ViewBindings.findChildViewById(view, id);
        if (titleText != null) {
            id = ViewIds.priceText;
            AppCompatTextView priceText = ViewBindings.findChildViewById(view, id);
            if (priceText != null) {
                id = ViewIds.radioButton;
                AppCompatRadioButton radioButton = ViewBindings.findChildViewById(view, id);
                if (radioButton != null) {
                    // The inflated root is cast to ConstraintLayout, so a layout whose top view
                    // has another type fails here with ClassCastException.
                    return new AppBarBinding((ConstraintLayout) view, titleText, priceText, radioButton);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
