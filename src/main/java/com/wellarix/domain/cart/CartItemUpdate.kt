/*
 * Carries a new quantity for a cart line in the cart given by cartId.
 */
package com.wellarix.domain.cart

import app.cart.data.BundleOption

data class CartItemUpdate(
    val id: Int,
    val cartId: String,
    val sku: String,
    val quantity: Long,
    val variantId: Int?,
    val bundleOptions: List<BundleOption>?,
)
