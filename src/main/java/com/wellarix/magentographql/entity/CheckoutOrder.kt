/*
 * Serializable checkout result wrapping an order number and an optional redirection URL.
 */
package com.wellarix.magentographql.entity

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
data class CheckoutOrder(
    val order: Order,
) {
    /**
     * JsonNames lets decoding also accept the snake_case keys, and a missing redirection_url
     * decodes as null.
     */
    @OptIn(ExperimentalSerializationApi::class)
    @Serializable
    data class Order(
        @JsonNames("order_number")
        val orderNumber: String,
        @JsonNames("redirection_url")
        val redirectionUrl: String? = null
    )
}
