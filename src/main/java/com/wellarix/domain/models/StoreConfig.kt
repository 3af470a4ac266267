/*
 * Holds the store's checkout, coffee subscription, loyalty and recycling bag settings as one
 * value, built from the GraphQL entity by toStoreConfig.
 */
package com.wellarix.domain.models

/**
 * Every field is non-null except loyaltyGuruFFGroup, so an absent setting arrives as an empty
 * string, zero or false rather than null.
 */
data class StoreConfig(
    val checkoutCities: String,
    val guestCheckout: Boolean,
    val minimumOrderActive: Boolean,
    val minimumOrderText: String,
    val coffeeSubscriptionMainFrequency: List<BelriNorFrequency>,
    val coffeeSubscriptionMainChangesAllowed: Int,
    val coffeeSubscriptionMainComplementaryCoffee: List<Int>,
    val coffeeSubscriptionMainComplementaryCoffeeLabel: String,
    val coffeeSubscriptionMainMinimumCapsulesQty: Int,
    val isLoyaltyGuruEnabled: Boolean,
    val loyaltyGuruFFEnabled: Boolean,
    val loyaltyGuruFFGroup: Int?,
    val loyaltyGuruGuestSimulationEnabled: Boolean,
    val checkoutRecyclingBag: Boolean,
    val isCheckoutRecyclingBagEnabled: Boolean,
    val checkoutRecyclingBagSku: String
)
