/*
 * Holds one wishlist entry: its own id apart from the product's id, display details, category
 * types, and optional prices and colour.
 */
package com.wellarix.domain.customer

import com.wellarix.domain.catalog.CategoryType

data class WishlistItem(
    val id: Int,
    val productId: Int,

    val name: String,
    val sku: String,
    val categoryTypes: List<CategoryType>,
    val description: String,
    val previewImage: String? = null,

    val maximumPrice: Float? = null,
    val specialPrice: Float? = null,
    val colorHex: String? = null,
)
