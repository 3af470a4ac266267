/*
 * Serializable value holding a region's text code, name and integer id.
 */
package com.wellarix.magentographql.entity

import kotlinx.serialization.Serializable

@Serializable
data class Region(
    val code: String,
    val name: String,
    val id: Int,
)
