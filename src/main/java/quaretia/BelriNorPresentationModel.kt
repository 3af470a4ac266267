/*
 * Holds the screen's states and actions and wires them to the cart, availability and catalog
 * interactors. onCreate subscribes for the model's lifetime: cart info goes into the shared order,
 * confirm taps become check-then-navigate, and cart totals become the price. It also picks the
 * button label once. onBind starts a refresh on every bind and mirrors loadingFlag into
 * showLoading, so showLoading is driven by loadingFlag.
 */
package quaretia

import app.util.BindingUtils
import app.address.BasePresentationModel
import app.config.StringResources2
import me.dmdev.rxpm.widget.dialogControl
import app.dispatch2.StateFactory
import app.presentation.Bindings
import app.rx.Observables as ObservableExtensions

import io.reactivex.Maybe as i_2

import com.wellarix.domain.cart.interactors.CartCheckItemsAvailabilityInteractor
import com.wellarix.domain.cart.interactors.CartInfoInteractor
import com.wellarix.domain.cart.interactors.CartInteractor
import com.wellarix.domain.catalog.interactors.RefreshCatalogInteractor

import belrinor.BelriNorSharedPm

import io.reactivex.Completable as f_2

/**
 * Holds the states and actions that BelriNorFragment binds to the easy order screen.
 */
class BelriNorPresentationModel(
    val refreshCatalogInteractor: RefreshCatalogInteractor,
    val cartCheckItemsAvailabilityInteractor: CartCheckItemsAvailabilityInteractor,
    val cartInfoInteractor: CartInfoInteractor,
    val belriNorCreationSharedPm: BelriNorSharedPm,
    val cartInteractor: CartInteractor
) : BasePresentationModel() {

    /**
     * Starts at "0.0" and is replaced on each cart emission through variant 4.
     */
    val totalPrice = StateFactory.state(this, "0.0")
    val checkQtyAction = BindingUtils.action<Unit>(this, null)
    val productsVisible = StateFactory.state<Boolean>(this)

    /**
     * The total dialog carries the check messages from variant 1; the display dialog has no sender
     * in this model.
     */
    val totalSubscriptions = dialogControl<String, Unit>()

    val displaySubscriptions = dialogControl<String, Unit>()

    val showLoading = StateFactory.state(this, false)
    val refreshSignal = BindingUtils.action<Unit>(this, null)
    /**
     * Written by the refresh in variant 5 and by the fragment's hideLoading, and read only by the
     * onBind subscription that copies it into showLoading.
     */
    val loadingFlag = StateFactory.state(this, false)
    val continueLabel = StateFactory.state<String>(this)

    override fun onCreate() {
        // fetch cart info and map the list
        val mapCartInfo = BelriNorActions(this, 0)
        // Each cart info emission runs variant 0. Errors go to messageSender and then to ON_ERROR,
        // which ends this subscription.
        untilDestroy(
            cartInfoInteractor.execute()
                .map { mapCartInfo(it) }
                .doOnError(messageSender)
                .subscribe({ }, { BelriNorCallbacks.ON_ERROR(it) })
        )

        // check if we can proceed with the selected quantities
        val checkQty = BelriNorActions(this, 2)
        val navigate = BelriNorActions(this, 3)
        // Each confirm tap runs the availability check, and navigation runs only for values the
        // check emits; a failed check is reported and ends that tap only.
        untilDestroy(
            Bindings.observableOf(checkQtyAction)
                .flatMapMaybe { (checkQty(it) as i_2<*>).doOnError(messageSender).onErrorComplete() }
                .doOnError(messageSender)
                .subscribe({ navigate(it) }, { BelriNorCallbacks.ON_ERROR(it) })
        )

        // Each cart emission updates totalPrice. An error is reported and ends further total
        // updates.
        val updateTotal = BelriNorActions(this, 4)
        untilDestroy(
            cartInteractor.execute().doOnError(messageSender)
                .subscribe({ updateTotal(it) }, { BelriNorCallbacks.ON_ERROR(it) })
        )

        // The label is fixed at creation from isEditingOrder, so a later change to that flag does
        // not update the button.
        val label = if (belriNorCreationSharedPm.isEditingOrder) {
            resourceProvider.getString(StringResources2.eo_edit_button_products)
        } else {
            resourceProvider.getString(StringResources2.common_continue)
        }
        Bindings.setState(continueLabel, label)
    }

    override fun onBind() {
        // Handle swipe to refresh
        refreshSignal.let { signal ->
            val refresh = BelriNorActions(this, 5)
            // Refresh signals are filtered by skipWhileLoading against showLoading, and each one
            // that passes runs the variant 5 Completable. The subscription ends on unbind.
            ObservableExtensions.skipWhileLoading(Bindings.observableOf(signal), showLoading.observable)
                .flatMapCompletable { refresh(it) as f_2 }
                .subscribe().untilUnbind()

            // One Unit is pushed on every bind, so each bind starts a refresh without a swipe.
            signal.consumer.accept(Unit)
        }

        val updateLoading = BelriNorActions(this, 6)
        // This subscription lasts until destroy, not unbind, so it stays active across unbinds.
        untilDestroy(loadingFlag.observable.subscribe { updateLoading(it) })
    }
}
