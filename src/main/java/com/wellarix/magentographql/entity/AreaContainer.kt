/*
 * Serializable wrapper that nests a list of Area values under areaFinder, then items.
 */
package com.wellarix.magentographql.entity

import kotlinx.serialization.Serializable

@Serializable
data class AreaContainer(
        val areaFinder: Item
) {
    @Serializable
    data class Item(
            val items: List<Area>
    )
}
