/*
 * Groups shipping methods together with the courier and boutique pickup header texts.
 */
package com.wellarix.domain.delivery.methods

data class ShippingMethodsSummary(
        val courierHeader: String,
        val boutiquePickupHeader: String,
        val methods: List<ShippingMethod>)
