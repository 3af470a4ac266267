/*
 * Holds the views of the easy order details screen: its totals, gift, delivery, payment and edit
 * controls. inflate hands all the work to BelriNorDetailsInflater and returns what it builds, so
 * this class has no lookup logic of its own. The getters give second names to some fields, so code
 * that uses the screen's own view names and code that uses the layout names reach the same views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.wellarix.ui.base.widget.AppToolbar;

import app.shipment.BelriNorDetailsInflater;

/**
 * Binding of screen_easy_order_details (the easy order details screen); the views are looked up by
 * app.shipment.BelriNorDetailsInflater. The getters name the views as the screen does.
 */
public final class BelriNorDetailsBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final MaterialButton backButton;
    @NonNull public final TextView deliveryComment;
    @NonNull public final TextView deliveryMethod;
    @NonNull public final Group editNextShipmentOnlyGroup;
    @NonNull public final TextView frequencyDetail;
    @NonNull public final AppCompatImageView frequencyEditButton;
    @NonNull public final AppCompatImageView giftEditButton;
    @NonNull public final Group giftGroup;
    @NonNull public final AppCompatImageView giftImage;
    @NonNull public final TextView giftName;
    @NonNull public final TextView grandTotalValue;
    @NonNull public final TextView itemSubtotalValue;
    @NonNull public final AppCompatImageView nameEditButton;
    @NonNull public final TextView nextShipmentDetail;
    @NonNull public final AppCompatImageView nextShipmentEditButton;
    @NonNull public final TextView noGift;
    @NonNull public final Group orderDetailsGroup;
    @NonNull public final TextView orderName;
    @NonNull public final TextView paymentDetail;
    @NonNull public final TextView paymentTitle;
    @NonNull public final TextView postponeShipment;
    @NonNull public final AppCompatImageView productsEditButton;
    @NonNull public final RecyclerView productsRecyclerView;
    @NonNull public final TextView shippingCostValue;
    @NonNull public final TextView skipShipment;
    @NonNull public final TextView statusDetail;
    @NonNull public final TextView taxCostValue;
    @NonNull public final AppToolbar toolbar;

    /**
     * Every view arrives already found and is only stored, so callers must pass them in this exact
     * order; this order follows the layout names, not the getter names (giftImage, for example, is
     * what getProductImage later returns).
     */
    public BelriNorDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton backButton, @NonNull TextView deliveryComment, @NonNull TextView deliveryMethod, @NonNull Group editNextShipmentOnlyGroup, @NonNull TextView frequencyDetail, @NonNull AppCompatImageView frequencyEditButton, @NonNull AppCompatImageView giftEditButton, @NonNull Group giftGroup, @NonNull AppCompatImageView giftImage, @NonNull TextView giftName, @NonNull TextView grandTotalValue, @NonNull TextView itemSubtotalValue, @NonNull AppCompatImageView nameEditButton, @NonNull TextView nextShipmentDetail, @NonNull AppCompatImageView nextShipmentEditButton, @NonNull TextView noGift, @NonNull Group orderDetailsGroup, @NonNull TextView orderName, @NonNull TextView paymentDetail, @NonNull TextView paymentTitle, @NonNull TextView postponeShipment, @NonNull AppCompatImageView productsEditButton, @NonNull RecyclerView productsRecyclerView, @NonNull TextView shippingCostValue, @NonNull TextView skipShipment, @NonNull TextView statusDetail, @NonNull TextView taxCostValue, @NonNull AppToolbar toolbar) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.deliveryComment = deliveryComment;
        this.deliveryMethod = deliveryMethod;
        this.editNextShipmentOnlyGroup = editNextShipmentOnlyGroup;
        this.frequencyDetail = frequencyDetail;
        this.frequencyEditButton = frequencyEditButton;
        this.giftEditButton = giftEditButton;
        this.giftGroup = giftGroup;
        this.giftImage = giftImage;
        this.giftName = giftName;
        this.grandTotalValue = grandTotalValue;
        this.itemSubtotalValue = itemSubtotalValue;
        this.nameEditButton = nameEditButton;
        this.nextShipmentDetail = nextShipmentDetail;
        this.nextShipmentEditButton = nextShipmentEditButton;
        this.noGift = noGift;
        this.orderDetailsGroup = orderDetailsGroup;
        this.orderName = orderName;
        this.paymentDetail = paymentDetail;
        this.paymentTitle = paymentTitle;
        this.postponeShipment = postponeShipment;
        this.productsEditButton = productsEditButton;
        this.productsRecyclerView = productsRecyclerView;
        this.shippingCostValue = shippingCostValue;
        this.skipShipment = skipShipment;
        this.statusDetail = statusDetail;
        this.taxCostValue = taxCostValue;
        this.toolbar = toolbar;
    }

    @NonNull
    public static BelriNorDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // All three arguments pass through unchanged and the inflater's result is returned as is;
        // this method never adds the view to parent itself.
        return BelriNorDetailsInflater.Companion.getInstance().invoke(inflater, parent, attachToParent);
    }

    @NonNull
    public RecyclerView getProductsList() {
        return productsRecyclerView;
    }

    @NonNull
    public TextView getSubtotal() {
        return itemSubtotalValue;
    }

    @NonNull
    public TextView getShippingPrice() {
        return shippingCostValue;
    }

    @NonNull
    public TextView getGrandTotal() {
        return grandTotalValue;
    }

    @NonNull
    public TextView getTaxes() {
        return taxCostValue;
    }

    @NonNull
    public TextView getSubscriptionName() {
        return orderName;
    }

    @NonNull
    public TextView getStatusDate() {
        return statusDetail;
    }

    @NonNull
    public AppCompatImageView getProductImage() {
        return giftImage;
    }

    @NonNull
    public TextView getProductName() {
        return giftName;
    }

    @NonNull
    public Group getOverviewContainer() {
        return orderDetailsGroup;
    }

    @NonNull
    public Group getEditNextShipmentContainer() {
        return editNextShipmentOnlyGroup;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
