/*
 * Serializable wrapper for a nullable deleteCustomerAddress flag, which defaults to null when the
 * field is missing.
 */
package com.wellarix.magentographql.entity

import kotlinx.serialization.Serializable

@Serializable
data class DeleteCustomerAddress(
    val deleteCustomerAddress: Boolean? = null
)
