package com.wellarix.domain.models

/**
 * Domain price range holding only the minimum price: a discount amount plus the final and regular
 * prices.
 */
data class PriceRange(
    val minimumPrice: MinimumPrice
) {
    data class MinimumPrice(
        val discount: Discount,
        val finalPrice: Price,
        val regularPrice: Price
    ) {
        data class Discount(
            val amountOff: Double
        )
    }
}
