/*
 * Holds a numeric amount read from the "value" key with its currency; decoding fails unless both
 * are present.
 */
package com.wellarix.magentographql.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Price(
    @SerialName("value") val value: Double,
    val currency: String
)
