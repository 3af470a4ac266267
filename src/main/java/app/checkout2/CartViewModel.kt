/*
 * Holds the checkout cart screen's observable state and fills it from the cart, loyalty and
 * store-config sources once onCreate runs. The subscriptions made in onCreate write into these
 * states through LoyaltyUpdater and CartSummaryMapper, and each subscription is handed to
 * addDisposable. Guests skip the loyalty request.
 */
package app.checkout2

import app.address.BasePresentationModel
import app.dispatch2.StateFactory
import app.util.BindingUtils
import app.presentation.Bindings
import com.wellarix.data.gateway.CredentialsGateway
import com.wellarix.data.gateway.StoreConfigGateway
import com.wellarix.domain.cart.interactors.CartInteractor
import com.wellarix.domain.customer.GuestCredentials
import com.wellarix.domain.customer.interactors.CustomerLoyaltyInteractor
import me.dmdev.rxpm.action

class CartViewModel(
    val cartInteractor: CartInteractor,
    val customerLoyaltyInteractor: CustomerLoyaltyInteractor,
    val storeConfigGateway: StoreConfigGateway,
    val credentialsGateway: CredentialsGateway
) : BasePresentationModel() {

    /**
     * The list, status and message states start as null, and the loading flags start as false.
     */
    val cartSummaryState = StateFactory.stateOf<List<Any>>(this, null, 7)
    val cartItemsState = StateFactory.stateOf<List<Any>>(this, null, 7)
    val loyaltyStatusState = StateFactory.stateOf<Int>(this, null, 7)
    val isLoading = StateFactory.stateOf(this, false, 6)
    val pointsMessageState = StateFactory.stateOf<String>(this, null, 7)
    val isRedeemLoading = StateFactory.stateOf(this, false, 6)
    val isDeleteLoading = StateFactory.stateOf(this, false, 6)

    val scope = BindingUtils.bind<Unit>(this, null)

    // The payment screen's order summary: rows, the fold (open shows the rows) and the points to earn
    val summaryLinesState get() = cartSummaryState
    val pointsState get() = cartItemsState
    val isPlacingOrderState = StateFactory.stateOf(this, false, 6)
    /**
     * Each click flips isPlacingOrderState. When the value is false, a click writes true and the
     * summary opens; the next click writes false. Only Unit leaves the action.
     */
    val orderSummaryClicks = action<Unit> { map { !isPlacingOrderState.value }.doOnNext(isPlacingOrderState.consumer).map { Unit } }
    val passwordComplexity = StateFactory.stateOf(this, false, 6)
    val password = StateFactory.stateOf(this, false, 6)
    val termsAccepted = StateFactory.stateOf(this, 0, 6)
    val cartItemsCount = StateFactory.stateOf(this, 0, 6)

    override fun onCreate() {
        // Loyalty data is only requested for signed-in customers
        if (credentialsGateway.currentCredentials() !is GuestCredentials) {
            // combineLatest emits nothing until both the customer status and the store config have
            // produced a value, and then pairs the latest of each. Errors go to the empty handler
            // and are dropped.
            val loyaltyDisposable = io.reactivex.Observable
                .combineLatest(
                    customerLoyaltyInteractor.getCustomerStatus().toObservable(),
                    storeConfigGateway.loadStoreConfig().toObservable(),
                    { customerStatus, storeConfig -> customerStatus to storeConfig }
                )
                .subscribe({ (customerStatus, storeConfig) -> LoyaltyUpdater(this)(customerStatus, storeConfig) }, { })
            addDisposable(loyaltyDisposable)
        }

        val cartDisposable = cartInteractor.execute()
            .subscribe({ CartSummaryMapper(this, 1)(it) }, { CartSummaryMapper(this, 0)(it) })
        addDisposable(cartDisposable)

        // The scope binding is subscribed with an empty handler and registered like the other
        // subscriptions.
        val scopeDisposable = Bindings.observe(scope)
            .subscribe { }
        addDisposable(scopeDisposable)
    }
}
