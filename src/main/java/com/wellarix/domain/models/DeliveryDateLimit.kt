/*
 * Holds one delivery day, its optional surcharge and its time slots.
 */
package com.wellarix.domain.models

import java.util.Date

data class DeliveryDateLimit(
    val date: Date,
    val price: Price?,
    val timeLimits: List<DeliveryTimeLimit>
)
