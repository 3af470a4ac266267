/*
 * Groups a delivery method name with its list of deliverable days.
 */
package com.wellarix.domain.models

data class DeliveryDates(
    val method: String,
    val dayLimits: List<DeliveryDateLimit>
)
