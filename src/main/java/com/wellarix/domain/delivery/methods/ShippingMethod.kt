/*
 * Describes one shipping option from a carrier, with an optional cost and method title, tagged as
 * courier or pickup.
 */
package com.wellarix.domain.delivery.methods

data class ShippingMethod(
        val carrierCode: String,
        val carrierTitle: String,
        val cost: Double?,
        val methodCode: String,
        val methodTitle: String?,
        val type: Type) {

    companion object {

        enum class Type {

            COURIER,
            PICKUP;

            /**
             * Boolean shortcuts that compare this value against the two types.
             */
            val isCourier
                get() = this == COURIER

            val isPickUp
                get() = this == PICKUP
        }
    }
}
