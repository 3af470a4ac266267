/*
 * Serializable label and value pair; both are required, so decoding fails without them.
 */
package com.wellarix.magentographql.entity

import kotlinx.serialization.Serializable

@Serializable
data class City(
    val label: String,
    val value: String
)
