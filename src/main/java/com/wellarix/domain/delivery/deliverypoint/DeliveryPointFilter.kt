/*
 * Holds the on/off options for filtering delivery points; every flag defaults to false.
 */
package com.wellarix.domain.delivery.deliverypoint

class DeliveryPointFilter(
        val twentyFourHoursOpen: Boolean = false,
        val isPostomat: Boolean = false,
        val isPickupPoint: Boolean = false,
        val cardPayment: Boolean = false,
        val cashPayment: Boolean = false)
