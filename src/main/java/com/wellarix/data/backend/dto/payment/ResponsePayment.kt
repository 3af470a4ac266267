/*
 * Holds a payment id and status, both as plain strings.
 */
package com.wellarix.data.backend.dto.payment

data class ResponsePayment(
    val id: String,
    val status: String
)
