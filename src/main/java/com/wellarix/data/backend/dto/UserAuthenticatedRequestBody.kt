/*
 * Holds a customer's id, email, default stock id, link, custom data and timestamp.
 */
package com.wellarix.data.backend.dto

data class UserAuthenticatedRequestBody(
    val link: Link,
    val customerId: String,
    val email: String,
    val defaultStockId: String,
    val customData: CustomData,
    val timestamp: String)
