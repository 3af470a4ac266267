package app.cart

import app.defaultscreen.LoyaltyTier
import app.defaultscreen.toLoyaltyTier
import com.wellarix.domain.models.StoreConfig
import com.wellarix.magentographql.entity.Customer

internal class LoyaltyUpdater(private val viewModel: CartPresenter) : (StoreConfig, Customer) -> Unit {

    /**
     * Stores whether the loyalty program is available for the customer's group, then emits
     * whether the customer is an opted-in ambassador or club member.
     */
    override fun invoke(storeConfig: StoreConfig, customer: Customer) {
        // With the flag off, every customer counts as invited. With it on, the customer's group
        // must equal the configured group exactly.
        val isLGRoleInvited = if (!storeConfig!!.loyaltyGuruFFEnabled) {
            true
        } else {
            val roles = storeConfig!!.loyaltyGuruFFGroup
            customer!!.group == roles
        }
        val isLoyaltyProgramAvailable = storeConfig!!.isLoyaltyGuruEnabled && isLGRoleInvited
        viewModel.isLoyaltyProgramAvailable = isLoyaltyProgramAvailable
        // Posts true only for an opted-in customer whose tiers map to AMBASSADOR or CLUB_MEMBER.
        // Missing loyalty data gives false.
        viewModel.isWishlistOpen.consumer.accept(
                listOf(LoyaltyTier.AMBASSADOR, LoyaltyTier.CLUB_MEMBER).contains(customer!!.loyalty?.tiers?.toLoyaltyTier()) && customer!!.loyalty?.optedIn == true)
    }
}
