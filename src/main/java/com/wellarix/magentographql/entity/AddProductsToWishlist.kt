/*
 * Serializable wrapper around one required WishlistItem; decoding fails if that field is missing.
 */
package com.wellarix.magentographql.entity

import kotlinx.serialization.Serializable

@Serializable
internal data class AddProductsToWishlist(
    val addProductsToWishlist: WishlistItem,
)
