/*
 * Pairs a product list with its title; decoding accepts the title under "blockTitle" or
 * "block_title".
 */
package com.wellarix.magentographql.entity

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
data class AmMostViewedGroup(
    @JsonNames("block_title")
    val blockTitle: String?,
    val items: List<Product>,
)
