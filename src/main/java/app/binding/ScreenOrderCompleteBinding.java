/*
 * Holds the order confirmation views, found under one root by a shared find helper. inflate builds
 * the layout and passes its root to bind, and bind calls find once per view in constructor
 * argument order. The private constructor leaves bind as the only way to build an instance. Ids
 * and the layout come from ViewIds and LayoutResources rather than R.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.config.LayoutResources;
import app.config.ViewIds;

/**
 * Binding of screen_order_complete: the order number, the line items and totals, and the buttons.
 */
public final class ScreenOrderCompleteBinding implements ViewBinding {
    /**
     * Kept as a plain View, so bind never casts it and any root view type is accepted.
     */
    @NonNull public final View root;
    @NonNull public final TextView orderNumber;
    @NonNull public final Button showDetailsButton;
    @NonNull public final View orderDetails;
    @NonNull public final RecyclerView orderItemsList;
    @NonNull public final View subtotalGroup;
    @NonNull public final TextView subtotalValue;
    @NonNull public final View discountGroup;
    @NonNull public final TextView discountValue;
    @NonNull public final TextView totalExclVatValue;
    @NonNull public final TextView shippingValue;
    @NonNull public final TextView taxValue;
    @NonNull public final TextView grandTotalValue;
    @NonNull public final Button completeButton;

    private ScreenOrderCompleteBinding(View root, TextView orderNumber, Button showDetailsButton, View orderDetails,
            RecyclerView orderItemsList, View subtotalGroup, TextView subtotalValue, View discountGroup,
            TextView discountValue, TextView totalExclVatValue, TextView shippingValue, TextView taxValue,
            TextView grandTotalValue, Button completeButton) {
        this.root = root;
        this.orderNumber = orderNumber;
        this.showDetailsButton = showDetailsButton;
        this.orderDetails = orderDetails;
        this.orderItemsList = orderItemsList;
        this.subtotalGroup = subtotalGroup;
        this.subtotalValue = subtotalValue;
        this.discountGroup = discountGroup;
        this.discountValue = discountValue;
        this.totalExclVatValue = totalExclVatValue;
        this.shippingValue = shippingValue;
        this.taxValue = taxValue;
        this.grandTotalValue = grandTotalValue;
        this.completeButton = completeButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static ScreenOrderCompleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached so the returned view is the layout root, not parent. With
        // attachToParent true, parent must be non-null for addView.
        View root = inflater.inflate(LayoutResources.screen_order_complete, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * T is inferred from the constructor parameter each call fills. A view of the wrong class
     * therefore passes through here and fails with ClassCastException in bind, at that argument.
     */
    private static <T extends View> T find(View root, int id) {
        T view = ViewBindings.findChildViewById(root, id);
        // A missing id throws a NullPointerException that names that id's resource.
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }

    @NonNull
    public static ScreenOrderCompleteBinding bind(@NonNull View root) {
        // Java evaluates arguments left to right, so views are looked up from orderNumber to
        // completeButton and the first missing one stops the rest.
        return new ScreenOrderCompleteBinding(root,
                find(root, ViewIds.orderNumber),
                find(root, ViewIds.showDetailsButton),
                find(root, ViewIds.orderDetails),
                find(root, ViewIds.orderItemsList),
                find(root, ViewIds.subtotalGroup),
                find(root, ViewIds.subtotalValue),
                find(root, ViewIds.discountGroup),
                find(root, ViewIds.discountValue),
                find(root, ViewIds.totalExclVatValue),
                find(root, ViewIds.shippingValue),
                find(root, ViewIds.taxValue),
                find(root, ViewIds.grandTotalValue),
                find(root, ViewIds.completeButton));
    }
}
