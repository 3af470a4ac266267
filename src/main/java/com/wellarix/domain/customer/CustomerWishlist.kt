/*
 * Pairs a wishlist's string id with its list of items, as an immutable value.
 */
package com.wellarix.domain.customer

data class CustomerWishlist(val id: String, val items: List<WishlistItem>)
