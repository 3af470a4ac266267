/*
 * Shows the list of items in a sticky-header list, forwards taps, swipe-to-refresh and the create
 * button to the presentation model, and draws the state it exposes. The model reports navigation
 * as messages; handleMessage turns them into Conductor transactions that push the create or detail
 * screen with fade transitions and then record a screen-open event for analytics. A confirm dialog
 * is built here on demand, and its OK button passes the item id back to the model.
 */
package app.belrinor.ui

import android.app.AlertDialog
import android.os.Bundle
import android.view.View

import com.bluelinelabs.conductor.RouterTransaction
import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes
import com.jakewharton.rxbinding3.view.clicks
import com.wellarix.data.analytics.Firebase
import com.wellarix.ui.base.list.stickyheaders.StickyHeadersLayoutManager

import me.dmdev.rxpm.bindTo
import me.dmdev.rxpm.widget.bindTo
import com.wellarix.ui.base.widget.navigationClicks as backClicks

import org.koin.core.component.get

import app.address.BaseBindingFragment
import app.config.BelriNorDetailsOpen
import app.config.OpenCreateBelriNor
import app.binding.ScreenBelrinorListBinding as BelriNorListBindingImpl
import belrinor.BelriNorController as CreateBelriNorController
import app.shipment.SubscriptionDetailsFragment as BelriNorDetailController
import app.list.ListDividerDecoration
import app.base.ErrorEvent
import app.base.MessageHandler
import app.belrinor.ui.BelriNorDelegate as ProductAdapterDelegate
import com.bluelinelabs.conductor.changehandler.FadeChangeHandler as d_2

class BelriNorListController : BaseBindingFragment<BelriNorListPresentationModel, BelriNorListBindingImpl>(
    BelriNorListBindingInflater
), MessageHandler {
    /**
     * Built once per controller, so the presentation model is only read when a row is tapped: a
     * row tap sends a Pair of id and edit flag, the delete button sends the id alone.
     */
    val adapter: BelriNorListAdapter = BelriNorListAdapter().apply {
        delegates.apply {
            this += ProductAdapterDelegate(
                onItemClicked = { presentationModel.editOrderRequests.consumer.accept(it) },
                onDeleteClicked = { presentationModel.deleteOrderRequests.consumer.accept(it) })
        }
    }

    /**
     * Returns true once it has pushed a screen; any message other than the two navigation kinds
     * returns false, so it counts as not handled here.
     */
    override fun handleMessage(message: ErrorEvent): Boolean {
        if (message is OpenCreateBelriNor) {
            val controller = CreateBelriNorController(Bundle())
            val analytics = adjustAnalytics
            val pushHandler = d_2(true)
            val popHandler = d_2(true)
            val transaction = RouterTransaction.with(controller)
            // The tag is the target class name, and both push and pop use a fade that removes the
            // previous view.
            transaction.tag(CreateBelriNorController::class.java.name).pushChangeHandler(pushHandler).popChangeHandler(popHandler)
            router.pushController(transaction)
            analytics.openScreenEvent(controller)
            Firebase.openScreenEvent(controller)
        } else {
            if (message !is BelriNorDetailsOpen) {
                return false
            }
            val bundle = Bundle()
            // These two keys carry the item id and whether the detail screen opens for editing the
            // next shipment.
            bundle.putInt("id", message.subscriptionId)
            bundle.putBoolean("openForNextShipmentEdit", message.openedForEditNextShipment)
            val controller = BelriNorDetailController(bundle)
            val analytics = adjustAnalytics
            val pushHandler = d_2(true)
            val popHandler = d_2(true)
            val transaction = RouterTransaction.with(controller)
            transaction.tag(BelriNorDetailController::class.java.name).pushChangeHandler(pushHandler).popChangeHandler(popHandler)
            router.pushController(transaction)
            analytics.openScreenEvent(controller)
            Firebase.openScreenEvent(controller)
        }
        return true
    }

    override fun onBindPresentationModel(view: View, pm: BelriNorListPresentationModel) {
        binding.toolbar.backClicks() bindTo pm.backAction
        // The rows, and the empty screen (its title and how-it-works steps) when there are none.
        pm.orders bindTo ListUpdateHandler(this, 1)
        binding.createBelrinorButton.clicks() bindTo pm.createOrderRequests
        binding.swipeRefresh.refreshes() bindTo pm.refreshRequests
        pm.loading bindTo binding.swipeRefresh::setRefreshing
        // Receives the model's (id, message) pair; OK returns the id as the dialog result, Cancel
        // dismisses with no result, so no delete follows. activity!! throws if the controller is
        // detached.
        pm.confirmDialog bindTo { (id, message), dialogControl ->
            AlertDialog.Builder(activity!!)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok) { _, _ -> dialogControl.sendResult(id) }
                .setNegativeButton(android.R.string.cancel) { _, _ -> dialogControl.dismiss() }
                .create()
        }
        // Turns the model's reload state into a refresh request, so a reload after a delete goes
        // through the same loading guard as a swipe.
        pm.reloadRequests bindTo {
            pm.refreshRequests.consumer.accept(Unit)
        }
        // A delete done shows the deleted message (the first commit's end of a delete, PaymentCallbackHandler kind 4).
        pm.deletedMessage bindTo {
            com.google.android.material.snackbar.Snackbar.make(view, view.resources.getText(app.config.StringResources2.eo_delete_successfull_message), com.google.android.material.snackbar.Snackbar.LENGTH_LONG).show()
        }
    }

    /**
     * Resolved from the Koin container rather than constructed here.
     */
    override fun providePresentationModel(): BelriNorListPresentationModel = get()

    override fun onViewCreated(view: View, savedViewState: Bundle?) {
        super.onViewCreated(view, savedViewState)
        // The layout manager is set before the adapter is attached.
        binding.list.setLayoutManager(StickyHeadersLayoutManager<BelriNorListAdapter>())
        binding.list.adapter = adapter
        binding.list.addItemDecoration(ListDividerDecoration(activity!!))
    }
}
