package com.wellarix.domain.customer

/**
 * Credentials of a signed-in customer, kept to log in again when the token expires.
 */
data class CustomerCredentials(
    val email: String,
    val password: String
) : Credentials()
