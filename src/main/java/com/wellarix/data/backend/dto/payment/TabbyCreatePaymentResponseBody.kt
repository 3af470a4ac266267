/*
 * Create-payment response where only token is nullable, so callers must handle null.
 */
package com.wellarix.data.backend.dto.payment

data class TabbyCreatePaymentResponseBody(
    val id: String,
    val payment: ResponsePayment,
    val configuration: Configuration,
    val status: String,
    val token: String?
)
