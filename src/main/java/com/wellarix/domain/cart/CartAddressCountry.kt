package com.wellarix.domain.cart

/**
 * Represents the country information for a cart address.
 *
 * @property label country label
 * @property code country code
 */
data class CartAddressCountry(
    val code: String,
    val label: String
)
