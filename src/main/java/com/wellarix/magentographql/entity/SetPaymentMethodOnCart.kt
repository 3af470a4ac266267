/*
 * Models the decoded setPaymentMethodOnCart response; both wrapper levels default to null, so an
 * absent key decodes as null.
 */
package com.wellarix.magentographql.entity

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
data class SetPaymentMethodOnCart(
    val setPaymentMethodOnCart: CartContainer? = null
) {

    @Serializable
    data class CartContainer(
        val cart: Cart? = null
    ) {
        /**
         * JsonNames lets reservedOrderNumber also decode from reserved_order_number.
         */
        @Serializable
        data class Cart(
            val id: String,
            @JsonNames("reserved_order_number") val reservedOrderNumber: String?
        )
    }
}
