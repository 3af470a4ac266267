/*
 * Holds the cart returned under reorderItems, left null when the key is absent.
 */
package com.wellarix.magentographql.entity

import kotlinx.serialization.Serializable

@Serializable
data class ReorderItems(
    val reorderItems: CartContainer? = null
)
