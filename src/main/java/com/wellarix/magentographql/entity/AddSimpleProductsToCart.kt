/*
 * Serializable wrapper whose cart field defaults to null when absent or null.
 */
package com.wellarix.magentographql.entity

import kotlinx.serialization.Serializable

@Serializable
internal data class AddSimpleProductsToCart(
    val addSimpleProductsToCart: CartContainer? = null,
)
