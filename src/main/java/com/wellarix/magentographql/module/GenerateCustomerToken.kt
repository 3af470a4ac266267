package com.wellarix.magentographql.module

import kotlinx.serialization.Serializable

/**
 * Result of the customer token generation:
 *
 * ```
 * generateCustomerToken {
 *   token
 * }
 * ```
 *
 * @property generateCustomerToken the token generation
 */
@Serializable
data class GenerateCustomerToken(val generateCustomerToken: Token? = null) {
    /**
     * The customer token
     * @property token the token
     */
    @Serializable
    data class Token(val token: String)
}
