/*
 * Deserializes the object under the "placeOrder" key, leaving it null when that key is missing.
 */
package com.wellarix.magentographql.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PlaceOrder(@SerialName("placeOrder") val placeOrder: CheckoutOrder? = null)
