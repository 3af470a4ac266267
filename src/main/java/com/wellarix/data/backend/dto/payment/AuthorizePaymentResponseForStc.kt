/*
 * Carries only the required status string of an Stc authorization reply.
 */
package com.wellarix.data.backend.dto.payment

data class AuthorizePaymentResponseForStc(
    val status: String
)
