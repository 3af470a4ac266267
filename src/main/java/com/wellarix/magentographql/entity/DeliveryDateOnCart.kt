/*
 * Holds a cart's delivery date; decoding accepts the JSON key delivery_date or deliveryDate.
 */
package com.wellarix.magentographql.entity

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
data class DeliveryDateOnCart(
    @JsonNames("delivery_date")
    val deliveryDate: DeliveryDate
)
