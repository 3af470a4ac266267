package app.checkout2

import state.update
import com.wellarix.domain.models.StoreConfig
import com.wellarix.magentographql.entity.Customer

 class LoyaltyUpdater(private val  cartViewModel: CartViewModel): (Customer, StoreConfig) -> Unit {
    override fun invoke(customer : Customer, storeConfig : StoreConfig) {
        // A null loyalty object counts as not opted in.
        cartViewModel.isRedeemLoading.update(customer.loyalty?.optedIn == true)
        // Requires the enabled flag, and with the feature flag on, the matching customer group.
        cartViewModel.isDeleteLoading.update(LoyaltyEnabledPredicate.instance(customer, storeConfig))
    }
}
