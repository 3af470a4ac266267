/*
 * Shows the customer's orders in a list with pull-to-refresh and an empty state. It wires each
 * view to a state or action of LastOrdersPresentationModel, which comes from Koin. States push
 * values into views, and clicks and pulls go back as actions.
 */
package app.lastorders

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.actions.bindToAction
import app.actions.sendTo
import app.address.BaseBindingFragment
import app.banner.NewsViewHolderFactory
import app.binding.ScreenLastOrdersBinding
import app.view.ViewAction
import app.state.bindTo
import app.state.bindToAdapter
import com.wellarix.extension.setVisible

class LastOrdersFragment : BaseBindingFragment<LastOrdersPresentationModel, ScreenLastOrdersBinding>(LastOrdersBindingInflater::inflate) {
    /**
     * Tapping a row sends that row's orderId, not a phone number, into phoneEvent.
     */
    private val adapter = NewsViewHolderFactory { item: LastOrderItem ->
        sendTo(item.orderId, presentationModel.phoneEvent)
    }

    override fun providePresentationModel(): LastOrdersPresentationModel {
        return getKoin().get<LastOrdersPresentationModel>()
    }

    override fun onBindPresentationModel(view: View, presentationModel: LastOrdersPresentationModel) {
        bindTo(presentationModel.isLoading) { loading ->
            binding.swipeRefresh.isRefreshing = loading
        }
        // Each new orders list replaces the adapter's contents.
        bindToAdapter(presentationModel.orders, adapter)
        // The list and the empty view are always toggled to opposite visibility.
        bindTo(presentationModel.isEmpty) { empty ->
            binding.list.setVisible(!empty)
            binding.emptyOrders.setVisible(empty)
        }
        bindTo(presentationModel.emptyMessage) { message ->
            binding.emptyOrdersText.setText(message)
        }
        // Clicks on the place-order button go to backEvent.
        bindToAction(ViewAction(binding.placeOrderBtn, 2), presentationModel.backEvent)
        bindToAction(binding.toolbar.navButtonWrapper, presentationModel.eventRelay)
        // A swipe-to-refresh pull emits into refreshEvent, which starts the reload in the
        // presentation model.
        bindToAction(ViewAction(binding.swipeRefresh, 1), presentationModel.refreshEvent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // `activity!!` throws if the fragment is not attached when its view is created.
        binding.list.layoutManager = LinearLayoutManager(activity!!)
        binding.list.setAdapter(adapter)
    }
}
