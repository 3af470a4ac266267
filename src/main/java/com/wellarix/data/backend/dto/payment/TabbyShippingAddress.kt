/*
 * Groups a city, street address and zip code, all required strings.
 */
package com.wellarix.data.backend.dto.payment

data class TabbyShippingAddress(
    val city: String,
    val address: String,
    val zip: String,
)
