/*
 * Carries a quantity check outcome: a message, out-of-stock product ids and two flags.
 */
package com.wellarix.data.gateway

data class CheckQtyResponse(
    val message: String,
    val outOfStockProductIds: List<Int>,
    val canProceed: Boolean,
    val success: Boolean
)
