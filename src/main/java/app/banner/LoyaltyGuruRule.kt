package app.banner

import com.wellarix.domain.models.StoreConfig
import com.wellarix.magentographql.entity.Customer

/**
 * Whether a signed-in customer gets the loyalty banners (HomeActionHandler kind 0): the programme
 * is on and either its feature flag is off or the customer is in the flag's group.
 */
object LoyaltyGuruRule {
    fun forCustomer(storeConfig: StoreConfig, customer: Customer): Boolean =
        storeConfig.isLoyaltyGuruEnabled && (!storeConfig.loyaltyGuruFFEnabled || customer.group == storeConfig.loyaltyGuruFFGroup)
}
