/*
 * Plain value holder for a postal address whose text fields are all non-null.
 */
package com.wellarix.data.backend.dto.payment

data class Address(
    val addressLine1: String,
    val addressLine2: String,
    val city: String,
    val province: String,
    val postalCode: String,
)
