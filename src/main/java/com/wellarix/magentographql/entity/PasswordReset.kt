/*
 * Serializable email and template strings, both required, so decoding fails without either.
 */
package com.wellarix.magentographql.entity

import kotlinx.serialization.Serializable

@Serializable
data class PasswordReset(
    val email: String,
    val template: String
)
