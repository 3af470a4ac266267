/*
 * Serializable wrapper whose DeliveryDateOnCart field is required, so decoding fails without it.
 */
package com.wellarix.magentographql.entity

import kotlinx.serialization.Serializable

@Serializable
data class RemoveDeliveryDateOnCartResponse(
    val removeDeliveryDateFromCart: DeliveryDateOnCart,
)
