/*
 * Collects the views of a payment screen built on a ConstraintLayout: a pay button, two
 * RecyclerViews, a PaymentMethodsRadioGroup, a Group, several text views, a LinearLayout, and
 * nested bindings for a loyalty bar and a progress container. The constructor stores all thirteen
 * as given, and getRoot returns the ConstraintLayout.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import app.checkout2.LoyaltyPointsBinding;
import com.wellarix.ui.paymentmethod.types.PaymentMethodsRadioGroup;

public final class PaymentMethodsBinding implements ViewBinding {
    @NonNull public final ConstraintLayout root;

    @NonNull public final MaterialButton payButton;

    /**
     * A LoyaltyPointsBinding from another package; its child views are reached through its own
     * fields.
     */
    @NonNull public final LoyaltyPointsBinding includedBar;

    @NonNull public final RecyclerView methodsList;

    @NonNull public final TextView titleText;

    /**
     * A ConstraintLayout Group applies its visibility and elevation to every view it references,
     * so changing it changes all of them at once.
     */
    @NonNull public final Group summaryGroup;

    @NonNull public final PaymentMethodsRadioGroup methodsGroup;

    @NonNull public final LinearLayout container;

    @NonNull public final TextView subtitleText;

    @NonNull public final TextView errorText;

    /**
     * A second RecyclerView beside methodsList; the two share a type, so their constructor
     * positions must not be swapped.
     */
    @NonNull public final RecyclerView cardsList;

    @NonNull public final ContainerBinding progressContainer;

    @NonNull public final TextView footerText;

    /**
     * Stores all thirteen arguments unchanged; nothing here checks for null or verifies that the
     * views belong under root.
     */
    public PaymentMethodsBinding(
            @NonNull ConstraintLayout root,
@NonNull MaterialButton payButton,
@NonNull LoyaltyPointsBinding includedBar,
@NonNull RecyclerView methodsList,
@NonNull TextView titleText,
@NonNull Group summaryGroup,
@NonNull PaymentMethodsRadioGroup methodsGroup,
@NonNull LinearLayout container,
@NonNull TextView subtitleText,
@NonNull TextView errorText,
@NonNull RecyclerView cardsList,
@NonNull ContainerBinding progressContainer,
@NonNull TextView footerText) {
        this.root = root;
        this.payButton = payButton;
        this.includedBar = includedBar;
        this.methodsList = methodsList;
        this.titleText = titleText;
        this.summaryGroup = summaryGroup;
        this.methodsGroup = methodsGroup;
        this.container = container;
        this.subtitleText = subtitleText;
        this.errorText = errorText;
        this.cardsList = cardsList;
        this.progressContainer = progressContainer;
        this.footerText = footerText;
    }

    @Override
    @NonNull
    public View getRoot() { return root; }

}
