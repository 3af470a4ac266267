/*
 * Builds the easy order screen's presentation-model callbacks as one Function1 whose variant picks
 * the behaviour. Variants 0 and 4 turn cart data into screen state and the shared order. Variant 2
 * runs the availability check and hands its response to variant 1, which turns it into a Maybe
 * that decides whether navigation happens. Variant 3 picks the next screen, variant 5 builds the
 * refresh Completable around loadingFlag, and any other variant copies a Boolean into showLoading.
 * Each instance keeps only the model and variant, so all state lives in the model and the shared
 * order holder.
 */
package quaretia

import app.cart.data.Cart2
import app.cart.data.RawCartInfo
import app.config.BasketMarker
import app.config.CatalogMarker
import app.config.InfoMarker
import app.presentation.Bindings

import io.reactivex.Maybe as i_2

import com.wellarix.data.gateway.CheckQtyResponse
import com.wellarix.domain.models.BelriNorProduct
import com.wellarix.extension.toPrice

import io.reactivex.Completable as f_2

/** Callbacks of [BelriNorPresentationModel]; [variant] selects which one runs. */
internal class BelriNorActions(private val model: BelriNorPresentationModel, private val variant: Int) : Function1<Any?, Any> {

    override fun invoke(input: Any?): Any {
        return when (variant) {
            0 -> {
                val info = input as RawCartInfo
                // An empty cart (itemsCount 0) sets productsVisible to false; any other count sets
                // it to true.
                Bindings.setState(model.productsVisible, info.itemsCount != 0)
                // Each cart item becomes a BelriNorProduct built from its quantity and productId,
                // so the order's product list mirrors the cart in the same order.
                val products = info.items.map { BelriNorProduct(it.quantity, it.productId) }
                val shared = model.belriNorCreationSharedPm
                // Only the products field of the current shared order is replaced. The copy is
                // pushed to orderSubject so that subscribers of the shared order see the new list.
                val order = shared.getOrder().copy(products = products)
                shared.orderSubject.accept(order)
                Unit
            }
            1 -> {
                val response = input as CheckQtyResponse
                // When canProceed is false, the message is shown and any dialog result is passed
                // through ON_CONFIRM. That gives an empty Maybe, so navigation never runs for this
                // tap.
                if (!response.canProceed) {
                    val shown = model.totalSubscriptions.showForResult(response.message)
                    shown.flatMap { BelriNorCallbacks.ON_CONFIRM(it) as i_2<*> }
                } else if (!response.success) {
                    // The check can proceed but did not succeed, so the dialog's own Maybe is
                    // returned and whatever it emits goes on to navigation.
                    model.totalSubscriptions.showForResult(response.message)
                } else {
                    // Both flags passed, so Unit is emitted at once and navigation runs without a
                    // dialog.
                    i_2.just(Unit)
                }
            }
            2 -> {
                val availability = model.cartCheckItemsAvailabilityInteractor.invoke()
                val onChecked = BelriNorActions(model, 1)
                // The check's result is flattened into the Maybe from variant 1, so only values
                // that variant emits reach the caller.
                availability.flatMapMaybe { onChecked(it) as i_2<*> }
            }
            3 -> {
                val shared = model.belriNorCreationSharedPm
                // An order being edited always goes to the info screen. Otherwise
                // shouldOpenCatalog chooses between catalog and basket.
                when(shared.isEditingOrder) {
                    true -> model.sendMessage2(InfoMarker.instance)
                    false -> if (shared.shouldOpenCatalog()) {
                        model.sendMessage2(CatalogMarker.instance)
                    } else {
                        model.sendMessage2(BasketMarker.instance)
                    }
                }
                Unit
            }
            4 -> {
                val cart = input as Cart2
                // The displayed total is the cart's grand total formatted by toPrice. It replaces
                // the initial "0.0" state.
                Bindings.setState(model.totalPrice, cart.totals.grandTotal.toPrice())
                Unit
            }
            5 -> {
                // The loading flag is set before the refresh starts and cleared once it ends; refresh
                // errors go to messageSender.
                Bindings.consumerOf(model.loadingFlag).accept(true)
                val refresh = model.refreshCatalogInteractor.execute().doOnError(model.messageSender)
                // onErrorComplete keeps a failed refresh from erroring the caller's stream.
                // doFinally clears the flag on completion, error or disposal.
                refresh.onErrorComplete().doFinally { Bindings.consumerOf(model.loadingFlag).accept(false) }
            }
            else -> {
                // This is the branch variant 6 reaches: the Boolean from loadingFlag becomes the
                // showLoading state that drives the refresh spinner.
                Bindings.consumerOf(model.showLoading).accept(input as Boolean)
                Unit
            }
        }

    }
}
