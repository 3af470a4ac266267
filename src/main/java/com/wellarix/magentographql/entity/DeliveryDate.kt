/*
 * Serializable day, time and comment strings, each of which is required when decoding.
 */
package com.wellarix.magentographql.entity

import kotlinx.serialization.Serializable

@Serializable
data class DeliveryDate(
    val day: String,
    val time: String,
    val comment: String
)
