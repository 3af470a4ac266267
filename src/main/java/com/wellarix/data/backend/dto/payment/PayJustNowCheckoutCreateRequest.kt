/*
 * Wraps a PayJustNow order with a request id, a checkout total in cents and a click trace id.
 */
package com.wellarix.data.backend.dto.payment

data class PayJustNowCheckoutCreateRequest(
    val requestId: String,
    val payjustnow: PayJustNow,
    val checkoutTotalCents: Int,
    val clickTraceId: String
)
