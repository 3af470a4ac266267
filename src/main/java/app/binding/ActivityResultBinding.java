/*
 * Holds the views of the typed-quantity dialog as fields: the field, its back and done buttons,
 * and the LinearLayout root that getRoot returns.
 */
package app.binding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.wellarix.ui.base.widget.ErrorFixedTextInputLayout;

/**
 * Binding of dialog_product_quantity_manual: the typed quantity field with its back and done
 * buttons. Built by app.cart.rx.QuantityDialog.
 */
public final class ActivityResultBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final MaterialButton back;
    @NonNull public final MaterialButton done;
    @NonNull public final ErrorFixedTextInputLayout quantityEdit;

    /**
     * No lookup happens here: the caller must pass views already taken from one inflated layout,
     * with rootView as its top view.
     */
    public ActivityResultBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton back,
            @NonNull MaterialButton done, @NonNull ErrorFixedTextInputLayout quantityEdit, int kind) {
        this.rootView = rootView;
        this.back = back;
        this.done = done;
        this.quantityEdit = quantityEdit;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
