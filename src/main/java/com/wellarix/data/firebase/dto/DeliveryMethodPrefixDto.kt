/*
 * Holds courier and pickup string lists plus an ar/en/fr header for each method, all defaulted so
 * no arguments are needed.
 */
package com.wellarix.data.firebase.dto

data class DeliveryMethodPrefixDto(
    val courier: List<String> = emptyList(),
    val pickup: List<String> = emptyList(),
    val courier_header: DeliveryHeader = DeliveryHeader(),
    val pickup_header: DeliveryHeader = DeliveryHeader(),
) {
    data class DeliveryHeader(
        val ar: String? = null,
        var en: String? = null,
        var fr: String? = null
    )
}
