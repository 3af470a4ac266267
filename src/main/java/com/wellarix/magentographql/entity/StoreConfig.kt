package com.wellarix.magentographql.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Store settings: guest checkout, minimum order, Easy Order, loyalty and recycling bag.
 */
@Serializable
data class StoreConfig(
    @SerialName("checkout_cities")
    val checkoutCities: String? = null,
    @SerialName("guest_checkout")
    val guestCheckout: Boolean = false,
    @SerialName("minimum_order_active")
    val minimumOrderActive: Boolean = false,
    @SerialName("minimum_order_text")
    val minimumOrderText: String? = null,
    @SerialName("coffee_subscription_main_frequency")
    val coffeeSubscriptionMainFrequencyText: String? = null,
    @SerialName("coffee_subscription_main_changes_allowed")
    val mainChangesAllowedDate: Int = 0,
    @SerialName("coffee_subscription_main_complementary_coffee")
    val coffeeSubscriptionMainComplementaryCoffee: String? = null,
    @SerialName("coffee_subscription_main_complementary_coffee_label")
    val coffeeSubscriptionMainComplementaryCoffeeLabel: String? = null,
    @SerialName("coffee_subscription_main_minimum_capsules_qty")
    val eoMinimumQty: Int? = null,
    @SerialName("loyalty_guru_enabled")
    val isLoyaltyGuruEnabled: Boolean = false,
    @SerialName("loyalty_guru_ff_enabled")
    val loyaltyGuruFFEnabled: Int? = null,
    @SerialName("loyalty_guru_ff_group")
    val loyaltyGuruFFGroup: Int? = null,
    @SerialName("loyalty_guru_guest_simulation_enabled")
    val loyaltyGuruGuestSimulationEnabled: Int? = null,
    @SerialName("checkout_recycle_bag")
    val checkoutRecycleBag: Boolean? = null,
    @SerialName("checkout_recycling_bag_enabled")
    val checkoutRecyclingBagEnabled: Int? = null,
    @SerialName("checkout_recycling_bag_product")
    val checkoutRecyclingBagProduct: String? = null,
) {
    /**
     * The frequencies offered for Easy Orders; the setting lists their numbers, each followed by
     * "###".
     */
    val coffeeSubscriptionMainFrequency: List<BelriNor.Frequency>
        get() = frequenciesRegex.findAll(coffeeSubscriptionMainFrequencyText.orEmpty())
            .mapNotNull { match -> BelriNor.Frequency.values().firstOrNull { it.value == match.value.toInt() } }
            .toList()

    /**
     * The ids of the gift products offered with an Easy Order.
     */
    val giftProductIds: List<Int>
        get() = giftProductRegex.findAll(coffeeSubscriptionMainComplementaryCoffee.orEmpty())
            .map { it.value.toInt() }
            .toList()
}
