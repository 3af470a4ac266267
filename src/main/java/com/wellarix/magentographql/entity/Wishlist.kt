package com.wellarix.magentographql.entity

import kotlinx.serialization.Serializable

/**
 * A missing itemsV2 key decodes as an empty list; an explicit null stays null.
 */
@Serializable
data class Wishlist(
    val itemsV2: List<Item>? = emptyList()
) {

    @Serializable
    data class Item(
        val id: String,
        val product: Product
    )
}
