/*
 * Binds the postpone-next-shipment screen. inflate builds the layout and hands it to bind, which
 * looks up six required views through the helper required and passes them to the private
 * constructor. Each lookup is its own call, and Java evaluates the constructor arguments left to
 * right. So the root cast comes first, and the first missing view in argument order is the one
 * reported.
 */
package com.wellarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.config.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.wellarix.ui.base.widget.AppToolbar;

/**
 * Binding of screen_easy_order_postpone_next_shipment: the order's name and number, the date field
 * and the confirm button.
 */
public final class ScreenBelriNorPostponeNextShipmentBinding implements ViewBinding {
    /**
     * Private, so other code reaches the root only through getRoot.
     */
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final MaterialButton confirmButton;
    @NonNull public final TextView orderId;
    @NonNull public final TextView orderName;
    @NonNull public final TextInputEditText selectDateEditText;
    @NonNull public final TextInputLayout selectDateLayout;
    @NonNull public final AppToolbar toolbar;

    private ScreenBelriNorPostponeNextShipmentBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton confirmButton, @NonNull TextView orderId, @NonNull TextView orderName, @NonNull TextInputEditText selectDateEditText, @NonNull TextInputLayout selectDateLayout, @NonNull AppToolbar toolbar) {
        this.rootView = rootView;
        this.confirmButton = confirmButton;
        this.orderId = orderId;
        this.orderName = orderName;
        this.selectDateEditText = selectDateEditText;
        this.selectDateLayout = selectDateLayout;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() { return rootView; }

    @NonNull
    public static ScreenBelriNorPostponeNextShipmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent gives layout parameters only; attaching happens next and needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.screen_easy_order_postpone_next_shipment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScreenBelriNorPostponeNextShipmentBinding bind(@NonNull View rootView) {
        // Example: if confirmButton is present but orderId is not, the exception names orderId and
        // the remaining four views are never searched.
        return new ScreenBelriNorPostponeNextShipmentBinding((ConstraintLayout) rootView,
                required(rootView, R.id.confirmButton), required(rootView, R.id.orderId),
                required(rootView, R.id.orderName), required(rootView, R.id.selectDateEditText),
                required(rootView, R.id.selectDateLayout), required(rootView, R.id.toolbar));
    }

    @NonNull
    private static <T extends View> T required(@NonNull View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
