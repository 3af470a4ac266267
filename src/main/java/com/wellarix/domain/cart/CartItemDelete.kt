/*
 * Identifies a cart line to remove by id, sku, quantity, variant and options.
 */
package com.wellarix.domain.cart

import app.cart.data.BundleOption

data class CartItemDelete(
    val id: Int,
    val sku: String,
    val quantity: Int,
    val variantId: Int?,
    val bundleOptions: List<BundleOption>?,
)
