/*
 * Decides whether loyalty applies to a customer under a store config.
 */
package app.checkout2

import com.wellarix.domain.models.StoreConfig
import com.wellarix.magentographql.entity.Customer
import kotlin.jvm.internal.Lambda

class LoyaltyEnabledPredicate(arity: Int) : Lambda<Boolean>(arity), Function2<Customer, StoreConfig, Boolean> {
    override fun invoke(customer: Customer, config: StoreConfig): Boolean {
        // With the feature flag on, only customers of the flagged group qualify.
        val ffEnabledOrNotTriggered = if (config.loyaltyGuruFFEnabled) customer.group == config.loyaltyGuruFFGroup
        else true
        // Example: loyalty enabled, flag on and the customer in another group gives false; the
        // same with the flag off gives true.
        return config.isLoyaltyGuruEnabled && ffEnabledOrNotTriggered
    }

    companion object {
        @JvmField
        val instance = LoyaltyEnabledPredicate(2)
    }
}
