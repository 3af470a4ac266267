/*
 * Decodes a loyalty point removal reply: an optional error flag and an optional message.
 */
package com.wellarix.magentographql.entity

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
data class RemoveLoyaltyPoints(
    @JsonNames("errors")
    val errors: Boolean? = null,
    @JsonNames("message")
    val message: String? = null
)
