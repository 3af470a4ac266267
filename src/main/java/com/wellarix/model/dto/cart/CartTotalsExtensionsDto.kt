/*
 * Maps the nsp_-prefixed totals keys; only the delivery date may be null.
 */
package com.wellarix.model.dto.cart

import com.squareup.moshi.Json as i_2

data class CartTotalsExtensionsDto(
    @i_2(name = "nsp_is_shipping_calculated") val isShippingCalculated: Boolean,
    @i_2(name = "nsp_delivery_date") val deliveryDate: String?,
)
