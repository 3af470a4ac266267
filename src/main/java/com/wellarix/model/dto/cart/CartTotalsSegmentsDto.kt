/*
 * Maps one totals segment with required code and title and an optional numeric value.
 */
package com.wellarix.model.dto.cart

import com.squareup.moshi.Json as i_2

data class CartTotalsSegmentsDto(
    @i_2(name = "code") val code: String,
    @i_2(name = "title") val title:String,
    @i_2(name = "value") val value: Float?,
)
