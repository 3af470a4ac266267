/*
 * Holds the courier and pickup text lists, which may be null, alongside their headers.
 */
package com.wellarix.domain.delivery.methods

data class DeliveryMethodsInfo(
        val courier: List<String>? = null,
        val pickup: List<String>? = null,
        val courierHeader: String = "",
        val pickupHeader: String = ""
)
