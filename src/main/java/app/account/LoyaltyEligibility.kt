/*
 * Grants loyalty only when the store config enables it and, while the feature flag is on, the
 * customer's group equals the configured group.
 */
package app.account

import com.wellarix.domain.models.StoreConfig
import com.wellarix.magentographql.entity.Customer

internal object LoyaltyEligibility : (Customer, StoreConfig) -> Boolean {

    override fun invoke(customer: Customer, config: StoreConfig): Boolean {

        // With the flag off, every customer passes the group check.
        val isInGroup = when (config.loyaltyGuruFFEnabled) {
            true -> customer.group == config.loyaltyGuruFFGroup
            else -> true
        }

        return config.isLoyaltyGuruEnabled && isInGroup
    }

}
