package app.checkout2

import app.state.update
import com.wellarix.domain.models.StoreConfig
import com.wellarix.magentographql.entity.Customer

 class LoyaltyUpdater(private val  cartViewModel: CartViewModel): (Customer, StoreConfig) -> Unit {
    override fun invoke(customer : Customer, storeConfig : StoreConfig) {
        // A null loyalty object counts as not opted in.
        cartViewModel.isRedeemLoading.update(customer.loyalty?.optedIn == true)
        // Requires both the matching customer group and the enabled flag.
        cartViewModel.isDeleteLoading.update(customer.group == storeConfig.loyaltyGuruFFGroup && storeConfig.isLoyaltyGuruEnabled)
    }
}
