/*
 * Builds the view binding for the payment-method selection screen by inflating its layout and
 * resolving each child view it needs by ID. Lookups run from the top down: first the children of
 * root, then the loyalty container, then the apply and delete subtrees inside it. Each nested
 * search is scoped to its parent view. The resolved views are grouped into LoyaltyPointsBinding
 * and ContainerBinding objects, which nest into the loyalty container binding, and everything ends
 * up in one PaymentMethodsBinding. A missing view stops inflation with a NullPointerException that
 * names the resource, and a view of the wrong type throws ClassCastException at its cast.
 */
package app.checkout2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import app.checkout2.LoyaltyPointsBinding as AppBarBinding
import app.binding.ContainerBinding
import app.binding.PaymentMethodsBinding
import app.config.LayoutResources
import app.config.ViewIds
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.wellarix.ui.paymentmethod.types.PaymentMethodsRadioGroup

/**
 * This singleton keeps no state, and each inflate call builds a fresh view tree and a fresh
 * binding.
 */
object PaymentMethodSelectionBindingFactory {

    /**
     * Function reference to inflate, for callers that take an inflater function of this shape
     * instead of calling the method directly.
     */
    val INFLATER: (LayoutInflater, ViewGroup?, Boolean) -> PaymentMethodsBinding = PaymentMethodSelectionBindingFactory::inflate

    // Inflates the screen and binds its views; a missing required view throws with its resource name
    fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): PaymentMethodsBinding {

        // Inflation never attaches here, so parent only supplies layout params; the view is added
        // to parent separately below.
        val root = inflater.inflate(LayoutResources.screen_payment_method_selection, parent, false)
        // When attachToParent is true, parent must be non-null, or the !! throws before any view
        // is bound.
        if (attachToParent) {
            parent!!.addView(root)
        }
        // Each lookup casts to a nullable type, so a missing view becomes null and falls through
        // to the elvis throw. A view that is present but has another type fails the cast instead.
        val finishOrderButton = ViewBindings.findChildViewById(root, ViewIds.finishOrderButton) as MaterialButton?
            ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.finishOrderButton)))

        // The loyalty container is found under root, and every loyalty lookup after this one
        // searches only inside this container.
        val looltyContainerView = ViewBindings.findChildViewById(root, ViewIds.loyaltyGuruRedeemPoints) as View?
            ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.loyaltyGuruRedeemPoints)))

        val looltyContainerLoyaltyRedeemPoints = ViewBindings.findChildViewById(looltyContainerView, ViewIds.LoyaltyRedeemPoints) as AppCompatTextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(looltyContainerView.resources.getResourceName(ViewIds.LoyaltyRedeemPoints)))


        // The apply and delete subtrees share child IDs such as addReedemPoints,
        // pointsAvailableText and topSeparator. Each subtree is therefore searched from its own
        // root, because a search from the container could not tell the two copies apart.
        val applyLoyaltyPointsView = ViewBindings.findChildViewById(looltyContainerView, ViewIds.applyLoyaltyPoints) as View?
            ?: throw NullPointerException("Missing required view with ID: ".plus(looltyContainerView.resources.getResourceName(ViewIds.applyLoyaltyPoints)))

        // Uses the same ID as deleteLoyaltyPointsLayout but is found inside the apply subtree, so
        // the two are different views.
        val applyLoyaltyPointsView2 = ViewBindings.findChildViewById(applyLoyaltyPointsView, ViewIds.addReedemPoints) as ConstraintLayout?
            ?: throw NullPointerException("Missing required view with ID: ".plus(applyLoyaltyPointsView.resources.getResourceName(ViewIds.addReedemPoints)))

        val applyPointsButton = ViewBindings.findChildViewById(applyLoyaltyPointsView, ViewIds.applyPointsButton) as AppCompatButton?
            ?: throw NullPointerException("Missing required view with ID: ".plus(applyLoyaltyPointsView.resources.getResourceName(ViewIds.applyPointsButton)))

        val applyPointsAvailableText = ViewBindings.findChildViewById(applyLoyaltyPointsView, ViewIds.pointsAvailableText) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(applyLoyaltyPointsView.resources.getResourceName(ViewIds.pointsAvailableText)))

        // The edit text and its TextInputLayout are resolved separately, and only the layout goes
        // into the apply binding.
        val applyPointsRedeem = ViewBindings.findChildViewById(applyLoyaltyPointsView, ViewIds.pointsRedeem) as TextInputEditText?
            ?: throw NullPointerException("Missing required view with ID: ".plus(applyLoyaltyPointsView.resources.getResourceName(ViewIds.pointsRedeem)))

        val applyPointsRedeemInput = ViewBindings.findChildViewById(applyLoyaltyPointsView, ViewIds.pointsRedeemInput) as TextInputLayout?
            ?: throw NullPointerException("Missing required view with ID: ".plus(applyLoyaltyPointsView.resources.getResourceName(ViewIds.pointsRedeemInput)))

        val applyTopSeparatorView = ViewBindings.findChildViewById(applyLoyaltyPointsView, ViewIds.topSeparator) as View?
            ?: throw NullPointerException("Missing required view with ID: ".plus(applyLoyaltyPointsView.resources.getResourceName(ViewIds.topSeparator)))

        // The apply subtree view is cast to ConstraintLayout here, so the layout must use that
        // type. The binding takes the apply button, the available-points text and the input
        // layout.
        val applyAppBarBinding = AppBarBinding(applyLoyaltyPointsView as ConstraintLayout, applyPointsButton, applyPointsAvailableText, applyPointsRedeemInput, 7)


        // The delete subtree starts here and repeats the apply subtree's IDs, each looked up from
        // deleteLoyaltyPointsView.
        val deleteLoyaltyPointsView = ViewBindings.findChildViewById(looltyContainerView, ViewIds.deleteLoyaltyPoints) as View?
            ?: throw NullPointerException("Missing required view with ID: ".plus(looltyContainerView.resources.getResourceName(ViewIds.deleteLoyaltyPoints)))

        val deleteLoyaltyPointsLayout = ViewBindings.findChildViewById(deleteLoyaltyPointsView, ViewIds.addReedemPoints) as ConstraintLayout?
            ?: throw NullPointerException("Missing required view with ID: ".plus(deleteLoyaltyPointsView.resources.getResourceName(ViewIds.addReedemPoints)))

        val deletePointsButton = ViewBindings.findChildViewById(deleteLoyaltyPointsView, ViewIds.deletePointsButton) as AppCompatButton?
            ?: throw NullPointerException("Missing required view with ID: ".plus(deleteLoyaltyPointsView.resources.getResourceName(ViewIds.deletePointsButton)))

        val deletePointsAvailableText = ViewBindings.findChildViewById(deleteLoyaltyPointsView, ViewIds.pointsAvailableText) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(deleteLoyaltyPointsView.resources.getResourceName(ViewIds.pointsAvailableText)))

        val deleteTopSeparatorView = ViewBindings.findChildViewById(deleteLoyaltyPointsView, ViewIds.topSeparator) as View?
            ?: throw NullPointerException("Missing required view with ID: ".plus(deleteLoyaltyPointsView.resources.getResourceName(ViewIds.topSeparator)))

        // valuePoints is looked up only in the delete subtree, and it takes the slot that the
        // input layout holds in the apply binding.
        val valuePointsView = ViewBindings.findChildViewById(deleteLoyaltyPointsView, ViewIds.valuePoints) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(deleteLoyaltyPointsView.resources.getResourceName(ViewIds.valuePoints)))

        // The delete binding mirrors the apply one, with the points value text in place of the
        // input layout.
        val deleteAppBarBinding = AppBarBinding(deleteLoyaltyPointsView as ConstraintLayout, deletePointsButton, deletePointsAvailableText, valuePointsView, 4)

        // The redeem progress overlay lives inside the loyalty container and is separate from the
        // summary progress overlay found under root.
        val progressViewContainerView = ViewBindings.findChildViewById(looltyContainerView, ViewIds.progressRedeem) as FrameLayout?
            ?: throw NullPointerException("Missing required view with ID: ".plus(looltyContainerView.resources.getResourceName(ViewIds.progressRedeem)))
        val progressViewContainer = ContainerBinding(progressViewContainerView, 2)

        // The container binding nests the apply binding, the delete binding and the redeem
        // progress wrapper, so it can only be built after all three exist. Its root must also be a
        // ConstraintLayout, or this cast throws.
        val looltyContainer = AppBarBinding(
            looltyContainerView as ConstraintLayout,
            applyAppBarBinding,
            deleteAppBarBinding,
            progressViewContainer,
            5
        )


        // From here the lookups return to root for the order list, the summary, the payment
        // methods and the points views.
        val orderItemsList = ViewBindings.findChildViewById(root, ViewIds.orderItemsList) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.orderItemsList)))

        val orderSummary = ViewBindings.findChildViewById(root, ViewIds.orderSummary) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.orderSummary)))

        // A ConstraintLayout Group is a helper that controls the visibility of other views, and it
        // is resolved by ID like any other child.
        val orderSummaryGroup = ViewBindings.findChildViewById(root, ViewIds.orderSummaryGroup) as Group?
            ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.orderSummaryGroup)))

        val orderSummaryHeader = ViewBindings.findChildViewById(root, ViewIds.order_summary_header) as AppCompatTextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.order_summary_header)))

        // The payment methods list must be a PaymentMethodsRadioGroup, or the cast throws.
        val paymentMethodsList = ViewBindings.findChildViewById(root, ViewIds.paymentMethodsList) as PaymentMethodsRadioGroup?
            ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.paymentMethodsList)))

        val paymentMethodsTitle = ViewBindings.findChildViewById(root, ViewIds.paymentMethodsTitle) as AppCompatTextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.paymentMethodsTitle)))

        // The points row and its texts are each resolved from root rather than from the row, so
        // they only need to be somewhere under root.
        val points = ViewBindings.findChildViewById(root, ViewIds.points) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.points)))

        val possibleEarnPoints = ViewBindings.findChildViewById(root, ViewIds.possibleEarnPoints) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.possibleEarnPoints)))

        val possibleEarnPointsFirstText = ViewBindings.findChildViewById(root, ViewIds.possibleEarnPointsFirstText) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.possibleEarnPointsFirstText)))

        val possibleEarnPointsLastText = ViewBindings.findChildViewById(root, ViewIds.possibleEarnPointsLastText) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.possibleEarnPointsLastText)))

        val priceList = ViewBindings.findChildViewById(root, ViewIds.priceList) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.priceList)))

        // The summary progress overlay uses the progress ID, which is distinct from progressRedeem
        // in the loyalty container. Both overlays are wrapped in ContainerBinding.
        val orderSummaryProgressView = ViewBindings.findChildViewById(root, ViewIds.progress) as FrameLayout?
            ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.progress)))
        val orderSummaryProgressContainer = ContainerBinding(orderSummaryProgressView, 1)


        val totalNumberOfItems = ViewBindings.findChildViewById(root, ViewIds.totalNumberOfItems) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.totalNumberOfItems)))

        // Root is cast to ConstraintLayout, so the layout's top view must be that type. The
        // arguments are positional, so their order must match the PaymentMethodsBinding
        // constructor exactly.
        return PaymentMethodsBinding(
            root as ConstraintLayout, finishOrderButton, looltyContainer, orderItemsList, orderSummary, orderSummaryGroup,
            paymentMethodsList, points, possibleEarnPoints, possibleEarnPointsFirstText,
            priceList, orderSummaryProgressContainer, totalNumberOfItems
        )
    }
}
