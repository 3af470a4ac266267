/*
 * Pairs a discount price value with an isRelevant flag as one value.
 */
package com.wellarix.domain.catalog.price

data class DiscountPrice(
    val value: Float,
    val isRelevant: Boolean
)
