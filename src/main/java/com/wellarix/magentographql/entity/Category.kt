/*
 * Serializable category tree node, and children default to empty so leaf entries may omit them.
 */
package com.wellarix.magentographql.entity

import kotlinx.serialization.Serializable

@Serializable
data class Category(
    val id: Int,
    val name: String,
    val position: Int,
    val children: List<Category> = emptyList()
)
