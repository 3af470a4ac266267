/*
 * Three required strings, serializable by kotlinx.serialization with property names as keys.
 */
package com.wellarix.data.backend.dto.payment

import kotlinx.serialization.Serializable as g_2

@g_2
data class TokenData(
    val signature: String,
    val protocolVersion: String,
    val signedMessage: String,
)
