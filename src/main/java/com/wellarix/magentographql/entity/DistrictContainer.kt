/*
 * Serializable shape for a districtFinder object whose items field lists District values.
 */
package com.wellarix.magentographql.entity

import kotlinx.serialization.Serializable

@Serializable
data class DistrictContainer(
    val districtFinder: Item
) {
    @Serializable
    data class Item(
        val items: List<District>
    )
}
