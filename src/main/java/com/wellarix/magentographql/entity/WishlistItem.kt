/*
 * Wraps a Wishlist under a required wishlist key, which has no default, so decoding fails when it
 * is absent.
 */
package com.wellarix.magentographql.entity

import kotlinx.serialization.Serializable

@Serializable
data class WishlistItem(
    val wishlist: Wishlist
)
