/*
 * Wraps a delivery-date cart result that is required: decoding fails when the key is missing or
 * null.
 */
package com.wellarix.magentographql.entity

import kotlinx.serialization.Serializable

@Serializable
data class SetDeliveryDateOnCartResponse(val setDeliveryDateOnCart: DeliveryDateOnCart)
