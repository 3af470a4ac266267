/*
 * Builds the order info screen binding by hand: it inflates the layout, optionally attaches it to
 * the parent, and looks up every required child by id. Any missing id throws a
 * NullPointerException naming that resource. Nested bindings for the checkout summary, order
 * details, unavailable panel and progress container are built from their included roots and
 * passed, with the list, reorder button and toolbar, into ScreenOrderInfoBinding. Implementing the
 * three-argument function type lets the single instance be passed wherever an inflate function is
 * expected.
 */
package app.orderinfo

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import app.config.LayoutResources
import app.config.ViewIds
import androidx.viewbinding.ViewBindings
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.button.MaterialButton
import app.binding.OrderSummaryBinding as OrderInfoBinding
import app.binding.OrderSummaryBinding2 as OrderSummaryBinding
import app.binding.LayoutSwitchBinding as OrderUnavailableBinding
import app.binding.ContainerBinding as ProgressBinding
import app.binding.ListScreenBinding as ScreenOrderInfoBinding
import com.wellarix.ui.base.widget.AppToolbar
import app.recovery.InflaterReference as FunctionReferenceImpl

/**
 * Arity 3 matches the three parameters of invoke, and the owner class and name describe the
 * inflate function this object stands for.
 */
internal class OrderInfoInflater :
    FunctionReferenceImpl(
        3,
        ScreenOrderInfoBinding::class.java,
        "inflate",
        "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/wellarix/databinding/ScreenOrderInfoBinding;",
        0
    ),
    (LayoutInflater, ViewGroup?, Boolean) -> ScreenOrderInfoBinding {

    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ScreenOrderInfoBinding {
        // Always inflating with attach false makes inflate return the layout's own root; attaching
        // is then done separately below.
        val view = inflater.inflate(LayoutResources.screen_order_info, parent, false)
        if (attachToParent) {
            // A true attachToParent requires a non-null parent, else the !! throws.
            parent!!.addView(view)
        }

        // The app bar is only checked for presence; it is not kept in the binding.
        ViewBindings.findChildViewById<AppBarLayout>(view, ViewIds.appBar) ?: missingView(view, ViewIds.appBar)
        val checkoutSumView = ViewBindings.findChildViewById<View>(view, ViewIds.checkoutSum) ?: missingView(view, ViewIds.checkoutSum)
        // The included summary view is bound through its own binding class.
        val checkoutSum = OrderSummaryBinding.bind(checkoutSumView)

        // Order info children are searched inside orderInfoView, and missingView gets that view as
        // owner, so lookups stay within the include.
        val orderInfoView = ViewBindings.findChildViewById<View>(view, ViewIds.orderInfo) ?: missingView(view, ViewIds.orderInfo)
        val deliveryComment = ViewBindings.findChildViewById<TextView>(orderInfoView, ViewIds.deliveryComment)
            ?: missingView(orderInfoView, ViewIds.deliveryComment)
        val deliveryMethod = ViewBindings.findChildViewById<TextView>(orderInfoView, ViewIds.deliveryMethod)
            ?: missingView(orderInfoView, ViewIds.deliveryMethod)
        // Separators, titles and the guideline are only checked for presence and are not stored.
        ViewBindings.findChildViewById<View>(orderInfoView, ViewIds.deliverySeparator)
            ?: missingView(orderInfoView, ViewIds.deliverySeparator)
        ViewBindings.findChildViewById<TextView>(orderInfoView, ViewIds.deliveryTitle)
            ?: missingView(orderInfoView, ViewIds.deliveryTitle)
        ViewBindings.findChildViewById<Guideline>(orderInfoView, ViewIds.guideline)
            ?: missingView(orderInfoView, ViewIds.guideline)
        val payerInfo = ViewBindings.findChildViewById<TextView>(orderInfoView, ViewIds.payerInfo)
            ?: missingView(orderInfoView, ViewIds.payerInfo)
        val payerName = ViewBindings.findChildViewById<TextView>(orderInfoView, ViewIds.payerName)
            ?: missingView(orderInfoView, ViewIds.payerName)
        ViewBindings.findChildViewById<TextView>(orderInfoView, ViewIds.payerTitle)
            ?: missingView(orderInfoView, ViewIds.payerTitle)
        val paymentMethod = ViewBindings.findChildViewById<TextView>(orderInfoView, ViewIds.paymentMethod)
            ?: missingView(orderInfoView, ViewIds.paymentMethod)
        ViewBindings.findChildViewById<View>(orderInfoView, ViewIds.paymentSeparator)
            ?: missingView(orderInfoView, ViewIds.paymentSeparator)
        ViewBindings.findChildViewById<TextView>(orderInfoView, ViewIds.paymentTitle)
            ?: missingView(orderInfoView, ViewIds.paymentTitle)
        val receiverAddress = ViewBindings.findChildViewById<TextView>(orderInfoView, ViewIds.receiverAddress)
            ?: missingView(orderInfoView, ViewIds.receiverAddress)
        val receiverName = ViewBindings.findChildViewById<TextView>(orderInfoView, ViewIds.receiverName)
            ?: missingView(orderInfoView, ViewIds.receiverName)
        ViewBindings.findChildViewById<View>(orderInfoView, ViewIds.receiverSeparator)
            ?: missingView(orderInfoView, ViewIds.receiverSeparator)
        ViewBindings.findChildViewById<TextView>(orderInfoView, ViewIds.receiverTitle)
            ?: missingView(orderInfoView, ViewIds.receiverTitle)
        // Only the text views kept above go into the binding; the cast throws ClassCastException
        // if the included root is not a ConstraintLayout.
        val orderInfo = OrderInfoBinding(
            orderInfoView as ConstraintLayout,
            deliveryComment,
            deliveryMethod,
            payerInfo,
            payerName,
            paymentMethod,
            receiverAddress,
            receiverName,
            2
        )

        // The products list is a direct child of the screen root, so it is searched from view.
        val orderProductsList = ViewBindings.findChildViewById<RecyclerView>(view, ViewIds.orderProductsList)
            ?: missingView(view, ViewIds.orderProductsList)

        val orderUnavailableView = ViewBindings.findChildViewById<View>(view, ViewIds.orderUnavailable)
            ?: missingView(view, ViewIds.orderUnavailable)
        ViewBindings.findChildViewById<TextView>(orderUnavailableView, ViewIds.textUnavailable)
            ?: missingView(orderUnavailableView, ViewIds.textUnavailable)
        ViewBindings.findChildViewById<ImageView>(orderUnavailableView, ViewIds.warning)
            ?: missingView(orderUnavailableView, ViewIds.warning)
        // The text and warning icon are checked but the binding keeps only the root.
        val orderUnavailable = OrderUnavailableBinding(orderUnavailableView as ConstraintLayout, 6)

        val progressView = ViewBindings.findChildViewById<View>(view, ViewIds.progress) ?: missingView(view, ViewIds.progress)
        // The progress include must have a FrameLayout root for this cast to succeed.
        val progress = ProgressBinding(progressView as FrameLayout, 1)
        val reorderButton = ViewBindings.findChildViewById<MaterialButton>(view, ViewIds.reorderButton)
            ?: missingView(view, ViewIds.reorderButton)
        val toolbar = ViewBindings.findChildViewById<AppToolbar>(view, ViewIds.toolbar) ?: missingView(view, ViewIds.toolbar)

        // The screen root must itself be a ConstraintLayout for this cast.
        return ScreenOrderInfoBinding(
            view as ConstraintLayout,
            checkoutSum,
            orderInfo,
            orderProductsList,
            orderUnavailable,
            progress,
            reorderButton,
            toolbar
        )
    }

    // Reports the id that could not be found, resolved against the view that was searched.
    private fun missingView(owner: View, id: Int): Nothing {
        // getResourceName throws Resources.NotFoundException if the id is unknown to these
        // resources, which would replace the intended message.
        val resourceName = owner.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    companion object {
        /**
         * The class holds no fields, so one shared instance serves every inflation.
         */
        val instance = OrderInfoInflater()
    }
}
