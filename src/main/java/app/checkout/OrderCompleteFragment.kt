/*
 * Shows a completed order. The fragment gets its view model from Koin using the orderId bundle
 * entry, then connects each of the model's observable states to a view in the layout binding.
 * Amount states go straight to setText, while the order number, discount visibility and guest
 * status pass through OrderCompleteActions. A local flag toggles the details section.
 */
package app.checkout

import android.os.Bundle
import android.view.View
import app.action.bindAction
import app.address.BaseBindingFragment
import app.address.BasePresentationModel
import app.binding.ScreenOrderCompleteBinding
import app.presentation.Bindings
import org.koin.core.parameter.parametersOf
import app.state.bindItems
import app.state.observeAction
import app.view.ViewAction

class OrderCompleteFragment(val bundle: Bundle) : BaseBindingFragment<BasePresentationModel, ScreenOrderCompleteBinding>(OrderCompleteInflater, bundle) {

    private val orderItemsAdapter = OrderCompleteAdapter(0)
    private var isBound = false

    override fun providePresentationModel(): BasePresentationModel {
        // The orderId string is passed as the view model's parameter. Bundle.getString gives null
        // if the key is missing.
        return getKoin().get<OrderCompleteViewModel>(null) { parametersOf(bundle.getString("orderId")) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.orderItemsList.adapter = orderItemsAdapter
        // toggles the order details section
        binding.showDetailsButton.setOnClickListener {
            // The flag starts false, so the first click shows the details and the next click hides
            // them again.
            isBound = !isBound
            binding.orderDetails.visibility = if (isBound) View.VISIBLE else View.GONE
        }
    }

    override fun onBindPresentationModel(view: View, pm: BasePresentationModel) {
        // This cast throws if the base class supplies any other model type.
        pm as OrderCompleteViewModel
        pm.orderNumberState.observeAction(OrderCompleteActions(this, 0))
        pm.itemsState.bindItems(orderItemsAdapter)
        pm.subTotalState.observeAction(binding.subtotalValue::setText)
        pm.discountState.observeAction(binding.discountValue::setText)
        pm.netTotalState.observeAction(binding.totalExclVatValue::setText)
        pm.shippingState.observeAction(binding.shippingValue::setText)
        pm.taxesState.observeAction(binding.taxValue::setText)
        pm.grandTotalState.observeAction(binding.grandTotalValue::setText)
        pm.discountVisible.observeAction(OrderCompleteActions(this, 1))
        ViewAction(binding.completeButton, 2).bindAction(pm.customerInfoSource)
        pm.isGuest.observeAction(OrderCompleteActions(this, 2))
    }
}
