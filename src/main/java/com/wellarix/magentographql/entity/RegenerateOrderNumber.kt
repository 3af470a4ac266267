/*
 * Decodes a reserved order number nested under an optional regenerateReservedOrderNumber field,
 * which becomes null when the key is absent.
 */
package com.wellarix.magentographql.entity

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
data class RegenerateOrderNumber(
    val regenerateReservedOrderNumber: RegenerateOrderNumberContainer? = null
) {
    @Serializable
    data class RegenerateOrderNumberContainer(
        @JsonNames("reserved_order_number")
        val reservedOrderNumber: String?
    )
}
