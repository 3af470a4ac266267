/*
 * Serializable wrapper that nests Boutique entries under shopFinder.items for decoding.
 */
package com.wellarix.magentographql.entity

import kotlinx.serialization.Serializable

@Serializable
data class BoutiqueContainer(
    val shopFinder: Item
) {

    @Serializable
    data class Item(
        val items: List<Boutique>
    )
}
