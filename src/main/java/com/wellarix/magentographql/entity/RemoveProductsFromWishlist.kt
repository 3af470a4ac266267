/*
 * Holds the wishlist item under removeProductsFromWishlist; it has no default, so decoding fails
 * without it.
 */
package com.wellarix.magentographql.entity

import kotlinx.serialization.Serializable

@Serializable
data class RemoveProductsFromWishlist(
    val removeProductsFromWishlist: WishlistItem
)
