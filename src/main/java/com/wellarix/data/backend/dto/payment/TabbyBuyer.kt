/*
 * Holds a buyer's phone, email and name as plain strings.
 */
package com.wellarix.data.backend.dto.payment

data class TabbyBuyer(
    val phone: String,
    val email: String,
    val name: String
)
