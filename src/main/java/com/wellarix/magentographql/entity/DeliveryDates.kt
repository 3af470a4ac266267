/*
 * Pairs a method string with its per-day limits; decoding also accepts the key day_limits.
 */
package com.wellarix.magentographql.entity

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
data class DeliveryDates(
    val method: String,
    @JsonNames("day_limits")
    val dayLimits: List<DeliveryDateLimit>
)
