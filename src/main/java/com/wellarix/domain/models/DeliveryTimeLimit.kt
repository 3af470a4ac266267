/*
 * Holds one delivery time slot, its from and to strings and its price.
 */
package com.wellarix.domain.models

data class DeliveryTimeLimit(
    val from: String,
    val to: String,
    val price: Price
)
