/*
 * Serializable result of a password change, whose nested email object defaults to null when
 * missing.
 */
package com.wellarix.magentographql.entity

import kotlinx.serialization.Serializable

@Serializable
data class ChangeCustomerPassword(val changeCustomerPassword: Email? = null) {

    @Serializable
    data class Email(val email: String)
}
