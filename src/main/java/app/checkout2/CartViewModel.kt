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

/**
 * Which states get written is decided by the subscribers below; only the starting values are fixed
 * here.
 */
class CartViewModel(
    val cartInteractor: CartInteractor,
    val customerLoyaltyInteractor: CustomerLoyaltyInteractor,
    val storeConfigGateway: StoreConfigGateway,
    val credentialsGateway: CredentialsGateway
) : BasePresentationModel() {

    val cartSummaryState = StateFactory.stateOf(this, null, 7)
    val cartItemsState = StateFactory.stateOf(this, null, 7)
    val loyaltyStatusState = StateFactory.stateOf(this, null, 7)
    /**
     * Loading flags start false, so nothing shows as busy before the first load finishes.
     */
    val isLoading = StateFactory.stateOf(this, false, 6)
    val pointsMessageState = StateFactory.stateOf(this, null, 7)
    val isRedeemLoading = StateFactory.stateOf(this, false, 6)
    val isDeleteLoading = StateFactory.stateOf(this, false, 6)

    val scope = BindingUtils.bind(this, null)

    override fun loadScreenData() {
        // Loyalty data is only requested for signed-in customers
        if (credentialsGateway.currentCredentials() !is GuestCredentials) {
            // The two results are paired so the loyalty status and the store config always arrive
            // together.
            val loyaltyDisposable = io.reactivex.Observable
                .combineLatest(
                    customerLoyaltyInteractor.getCustomerStatus().o(),
                    storeConfigGateway.loadStoreConfig().o(),
                    { customerStatus, storeConfig -> customerStatus to storeConfig }
                )
                .subscribe({ }, { })
            // Each call to loadScreenData subscribes again and adds new disposables: three for a
            // signed-in customer, two for a guest.
            addDisposable(loyaltyDisposable)
        }

        // The cart is requested for guests and signed-in customers alike.
        val cartDisposable = cartInteractor.execute()
            .subscribe({ }, { })
        addDisposable(cartDisposable)

        val scopeDisposable = Bindings.observe(scope)
            .subscribe { }
        addDisposable(scopeDisposable)
    }
}
