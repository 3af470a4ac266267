package com.wellarix.domain.models

/**
 * Domain price: a numeric amount paired with a currency string.
 */
data class Price(
    val value: Double,
    val currency: String
)
