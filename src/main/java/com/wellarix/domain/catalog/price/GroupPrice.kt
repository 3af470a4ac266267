/*
 * Pairs a price value with the integer id of its group.
 */
package com.wellarix.domain.catalog.price

data class GroupPrice(
    val value: Float,
    val groupId: Int
)
