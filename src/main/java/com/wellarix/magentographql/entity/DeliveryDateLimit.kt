/*
 * Serializable day entry with an index, a formatted date, a raw date, an optional extra charge and
 * a list of time limits.
 */
package com.wellarix.magentographql.entity

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class DeliveryDateLimit(
    @JsonNames("day_index") val dayIndex: Int,
    @JsonNames("date_formatted") val dayFormatted: String,
    val date: String,
    @JsonNames("extra_charge") val extraCharge: ExtraCharge? = null,
    @JsonNames("time_limits") val timeLimits: List<DeliveryTimeLimit>
)
