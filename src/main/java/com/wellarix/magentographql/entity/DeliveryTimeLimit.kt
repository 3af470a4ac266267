/*
 * Time window with raw string bounds and an extra charge; decoding also accepts the key
 * extra_charge.
 */
package com.wellarix.magentographql.entity

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
data class DeliveryTimeLimit(
    val from: String,
    val to: String,
    @JsonNames("extra_charge")
    val extraCharge: ExtraCharge
)
