/*
 * Holds the list state and turns user actions into navigation messages, dialog requests or
 * interactor calls. A delete asks for confirmation, saves the item back with a new status, then
 * shows the done message and triggers a reload. Refreshes come from swipes, reloads and every
 * onResume, and they pass through one loading flag. Errors go to messageSender and are swallowed
 * per request, so each stream stays subscribed.
 */
package app.belrinor.ui

import com.wellarix.domain.belrinor.interactors.CreateBelriNorInteractor
import com.wellarix.domain.belrinor.interactors.GetBelriNorListInteractor
import com.wellarix.domain.models.BelriNor

import java.util.Calendar

import me.dmdev.rxpm.action
import me.dmdev.rxpm.bindProgress
import me.dmdev.rxpm.command
import me.dmdev.rxpm.skipWhileInProgress
import me.dmdev.rxpm.state
import me.dmdev.rxpm.widget.dialogControl

import app.address.BasePresentationModel
import app.config.BelriNorDetailsOpen
import app.config.OpenCreateBelriNor
import app.config.StringResources2 as StringResources

class BelriNorListPresentationModel(
    val belriNorListInteractor: GetBelriNorListInteractor,
    val deleteBelriNorInteractor: CreateBelriNorInteractor)
    : BasePresentationModel() {

    val orders = state<List<BelriNorItem>>()

    val createOrderRequests = action<Unit>()

    val editOrderRequests = action<Pair<Int, Boolean>>()

    val deleteOrderRequests = action<Int>()

    /**
     * Data is the item id with the prompt text; the result is the id, emitted only when OK is
     * pressed.
     */
    val confirmDialog = dialogControl<Pair<Int, String>, Int>()

    /**
     * With no diff strategy, every accepted Unit is emitted even though it equals the previous
     * one, so each delete reloads.
     */
    val reloadRequests = state<Unit>(diffStrategy = null)

    /** A delete done: the list shows the deleted message (once). */
    val deletedMessage = command<Unit>()

    val refreshRequests = action<Unit>()

    val backAction get() = eventRelay

    val loading = state(false)

    override fun onCreate() {
        createOrderRequests.observable
            .subscribe { sendMessage(OpenCreateBelriNor) }
            .untilDestroy()

        editOrderRequests.observable
            .subscribe { (id, openForNextShipmentEdit) ->
                sendMessage(BelriNorDetailsOpen(id, openForNextShipmentEdit))
            }
            .untilDestroy()

        deleteOrderRequests.observable
            .flatMapMaybe {
                confirmDialog.showForResult(it to resourceProvider.getString(StringResources.eo_detail_deleteorder_message))
            }
            .filter { id -> orders.value.any { (it as? BelriNorItem)?.takeIf { item -> item.id == id }?.belriNor != null } }
            .flatMapMaybe { id ->
                // A deleted order is saved back as pending-disabled
                orders.value.mapNotNull { it as? BelriNorItem }.find { it.id == id }?.belriNor?.let {
                    // Only the timestamp (set to now) and the status change; every other field is
                    // copied from the listed item.
                    it.copy(updatedAt = Calendar.getInstance().time, status = BelriNor.Status.PendingDisabled)
                }?.let {
                    // A failure is passed to messageSender, then becomes an empty completion, so
                    // it yields nothing downstream and the outer stream keeps running.
                    deleteBelriNorInteractor(it)?.doOnError(messageSender)?.toMaybe()?.onErrorComplete()
                }
            }
            .doOnError(messageSender)
            .subscribe { deletedMessage.accept(Unit); reloadRequests.accept(Unit) }
            .untilDestroy()

        refreshRequests.observable
            .skipWhileInProgress(loading.observable)
            .flatMapMaybe {
                belriNorListInteractor()
                    .doOnSuccess { orders.accept(it) }
                    .doOnError(messageSender)
                    .bindProgress(loading.consumer)
                    .toMaybe()
                    .onErrorComplete()
            }
            .doOnError(messageSender)
            .subscribe()
            .untilDestroy()
    }

    override fun onResume() {
        // Reloads the list each time the screen resumes, including the first time it is shown.
        refreshRequests.consumer.accept(Unit)
    }
}
