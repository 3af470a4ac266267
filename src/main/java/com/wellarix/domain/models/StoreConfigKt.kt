/*
 * Converts the GraphQL store configuration entity into the domain StoreConfig, filling absent
 * values with defaults and turning integer status flags into booleans; JvmName fixes the
 * Java-facing class name as StoreConfigKt.
 */
@file:JvmName("StoreConfigKt")

package com.wellarix.domain.models

// A flag counts as enabled only when it carries the active loyalty status value
private fun getStatus(value: Int?) = value == LoyaltyStatus.ACTIVE.value

/**
 * Nullable strings become an empty string, eoMinimumQty becomes 0 and checkoutRecycleBag becomes
 * false. The three status flags pass through getStatus, so a null flag gives false, while
 * loyaltyGuruFFGroup stays null when absent. Frequencies are mapped one by one in their original
 * order.
 */
fun com.wellarix.magentographql.entity.StoreConfig.toStoreConfig() = com.wellarix.domain.models.StoreConfig(
    checkoutCities = this.checkoutCities ?: "",
    guestCheckout = this.guestCheckout,
    minimumOrderActive = this.minimumOrderActive,
    minimumOrderText = this.minimumOrderText ?: "",
    coffeeSubscriptionMainFrequency = coffeeSubscriptionMainFrequency.map { it.toBelriNorFrequency() },
    coffeeSubscriptionMainChangesAllowed = this.mainChangesAllowedDate,
    coffeeSubscriptionMainComplementaryCoffee = this.giftProductIds,
    coffeeSubscriptionMainComplementaryCoffeeLabel = this.coffeeSubscriptionMainComplementaryCoffeeLabel ?: "",
    coffeeSubscriptionMainMinimumCapsulesQty = this.eoMinimumQty ?: 0,
    isLoyaltyGuruEnabled = this.isLoyaltyGuruEnabled,
    loyaltyGuruFFEnabled = getStatus(this.loyaltyGuruFFEnabled),
    loyaltyGuruFFGroup = this.loyaltyGuruFFGroup,
    loyaltyGuruGuestSimulationEnabled = getStatus(this.loyaltyGuruGuestSimulationEnabled),
    checkoutRecyclingBag = this.checkoutRecycleBag ?: false,
    isCheckoutRecyclingBagEnabled = getStatus(this.checkoutRecyclingBagEnabled),
    checkoutRecyclingBagSku = this.checkoutRecyclingBagProduct ?: ""
)
