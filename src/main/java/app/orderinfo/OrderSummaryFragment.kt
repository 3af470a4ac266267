/*
 * Shows one order's summary screen, backed by a ReorderViewModel that is resolved from Koin with
 * the order id argument. When the model is bound, each of its state fields is attached to a
 * toolbar, summary, header or banner view, or to the list adapter. Reorder button clicks and
 * toolbar navigation clicks are fed into the model's reorderClicks and backAction. onViewCreated
 * gives the RecyclerView a vertical LinearLayoutManager and the same adapter instance that
 * receives the items state.
 */
package app.orderinfo

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.address.BaseBindingFragment
import app.address.BasePresentationModel
import app.binding.ListScreenBinding
import app.checkout.OrderLinesAdapter
import app.cms.VisibilityProperty
import app.presentation.Bindings
import app.dispatch2.StateFactory
import app.orders.OrdersViewUpdater
import org.koin.core.parameter.parametersOf
import app.view.ViewAction
import app.util.BindingUtils
import com.wellarix.ui.base.widget.AppToolbar
import com.wellarix.ui.base.widget.navigationClicks
import kotlin.reflect.KMutableProperty0

class OrderSummaryFragment(bundle: Bundle) : BaseBindingFragment<ReorderViewModel, ListScreenBinding>(OrderInfoInflater.instance, bundle) {
    /**
     * There is one adapter per fragment. It is bound to items when the model is bound and set on
     * the list in onViewCreated, and that shared instance is what makes model item updates appear
     * on screen.
     */
    val adapter = OrderLinesAdapter(1)

    override fun onBindPresentationModel(view: View, basePresentationModel: ReorderViewModel) {
        val reorderViewModel = basePresentationModel as ReorderViewModel
        val title = reorderViewModel.title
        val toolbar = (getBinding() as ListScreenBinding).toolbar
        // toolbar::title reference, whose setter receives the title state
        val toolbarTitle = VisibilityProperty(20, toolbar)
        StateFactory.bindTo(title, OrdersViewUpdater(1, toolbarTitle, KMutableProperty0::class.java, "set", "set(Ljava/lang/Object;)V", 0, 22))
        // Items are the ProductItem list that OrderSummaryAction builds when the order loads.
        StateFactory.bindTo(reorderViewModel.items, this.adapter)
        val receiverName = (getBinding() as ListScreenBinding).summary.receiverName as TextView
        // Summary text fields come from binding.summary. OrderSummaryAction fills receiver,
        // delivery method and payment values when the order loads, and payer values when customer
        // info arrives.
        StateFactory.bindTo(reorderViewModel.receiverName, OrdersViewUpdater(receiverName, 24))
        val receiverAddress = (getBinding() as ListScreenBinding).summary.receiverAddress as TextView
        StateFactory.bindTo(reorderViewModel.receiverAddress, OrdersViewUpdater(receiverAddress, 25))
        val deliveryMethod = (getBinding() as ListScreenBinding).summary.deliveryMethod
        StateFactory.bindTo(reorderViewModel.deliveryMethod, OrdersViewUpdater(deliveryMethod, 26))
        val deliveryComment = (getBinding() as ListScreenBinding).summary.deliveryComment
        StateFactory.bindTo(reorderViewModel.deliveryComment, OrdersViewUpdater(deliveryComment, 27))
        val paymentMethod = (getBinding() as ListScreenBinding).summary.paymentMethod as TextView
        StateFactory.bindTo(reorderViewModel.paymentMethod, OrdersViewUpdater(paymentMethod, 28))
        val payerName = (getBinding() as ListScreenBinding).summary.payerName
        StateFactory.bindTo(reorderViewModel.payerName, OrdersViewUpdater(payerName, 29))
        val payerInfo = (getBinding() as ListScreenBinding).summary.payerInfo
        StateFactory.bindTo(reorderViewModel.payerInfo, OrdersViewUpdater(payerInfo, 30))
        val grandTotalValue = (getBinding() as ListScreenBinding).header.grandTotalValue
        // Header views show the totals computed in OrderSummaryAction, for example totalExclVat as
        // grand total minus taxes.
        StateFactory.bindTo(reorderViewModel.grandTotal, OrdersViewUpdater(grandTotalValue, 16))
        val subtotalValue = (getBinding() as ListScreenBinding).header.subtotalValue
        StateFactory.bindTo(reorderViewModel.subtotal, OrdersViewUpdater(subtotalValue, 17))
        val vatValue = (getBinding() as ListScreenBinding).header.vatValue
        StateFactory.bindTo(reorderViewModel.vat, OrdersViewUpdater(vatValue, 18))
        val discountValue = (getBinding() as ListScreenBinding).header.discountValue
        StateFactory.bindTo(reorderViewModel.discount, OrdersViewUpdater(discountValue, 19))
        val totalExclVatValue = (getBinding() as ListScreenBinding).header.totalExclVatValue
        StateFactory.bindTo(reorderViewModel.totalExclVat, OrdersViewUpdater(totalExclVatValue, 20))
        val shippingValue = (getBinding() as ListScreenBinding).header.shippingValue
        StateFactory.bindTo(reorderViewModel.shipping, OrdersViewUpdater(shippingValue, 21))
        // Discount visibility, both point counts and reorder enablement go to
        // OrderSummaryViewBinder with this fragment, not to a single view.
        StateFactory.bindTo(reorderViewModel.discountVisible, OrderSummaryViewBinder(this, 0))
        StateFactory.bindTo(reorderViewModel.pointsUsed, OrderSummaryViewBinder(this, 1))
        StateFactory.bindTo(reorderViewModel.pointsEarned, OrderSummaryViewBinder(this, 2))
        val reorderButton = (getBinding() as ListScreenBinding).reorderButton
        // Reorder button clicks are pushed into the model's reorderClicks stream.
        BindingUtils.bindTo(ViewAction(reorderButton, 2), reorderViewModel.reorderClicks)
        // reorderEnabled is set either by the quantity check result or directly after the order
        // loads.
        StateFactory.bindTo(reorderViewModel.reorderEnabled, OrderSummaryViewBinder(this, 3))
        val bannerRoot = (getBinding() as ListScreenBinding).banner.root
        val bannerVisibility = VisibilityProperty(19, bannerRoot)
        // progress changes while a reorder Completable runs. It is applied to the banner root
        // through a property reference built the same way as the toolbar title one.
        StateFactory.bindTo(reorderViewModel.progress, OrdersViewUpdater(1, bannerVisibility, KMutableProperty0::class.java, "set", "set(Ljava/lang/Object;)V", 0, 23))
        // Toolbar navigation clicks go to backAction.
        BindingUtils.bindTo((getBinding() as ListScreenBinding).toolbar.navigationClicks(), reorderViewModel.backAction)
    }

    override fun providePresentationModel(): ReorderViewModel {
        val koin = getKoin()
        // The lambda defers building parameters until Koin resolves the model. A missing
        // order_id_arg takes the fallback instead of passing null.
        val parameters = { parametersOf(args.getString("order_id_arg") ?: "") }
        return koin.get<ReorderViewModel>(ReorderViewModel::class, null, parameters)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        (getBinding() as ListScreenBinding).list.setNestedScrollingEnabled(false)
        val binding = getBinding() as ListScreenBinding
        // Vertical orientation, not reversed.
        val manager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        binding.list.setLayoutManager(manager)
        (getBinding() as ListScreenBinding).list.setAdapter(this.adapter)
    }
}
