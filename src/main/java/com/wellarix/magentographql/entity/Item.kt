/*
 * Serializable wrapper holding a list of AmMostViewedGroup entries under the key items.
 */
package com.wellarix.magentographql.entity

import kotlinx.serialization.Serializable

@Serializable
data class Item(
    val items:List<AmMostViewedGroup>
)
