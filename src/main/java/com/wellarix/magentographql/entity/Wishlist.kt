/*
 * Holds wishlist entries decoded from the items_v2 key, each pairing an id with a Product; an
 * absent key gives an empty list, an explicit null gives null.
 */
package com.wellarix.magentographql.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Wishlist(
    @SerialName("items_v2")
    val itemsV2: List<Item>? = emptyList()
) {

    @Serializable
    data class Item(
        val id: String,
        val product: Product
    )
}
