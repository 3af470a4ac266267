/*
 * Wraps a CheckQtyForItems value under a checkQty key for kotlinx serialization.
 */
package com.wellarix.magentographql.entity

import kotlinx.serialization.Serializable

@Serializable
data class CheckQtyForItemsContainer(
    val checkQty: CheckQtyForItems,
)
