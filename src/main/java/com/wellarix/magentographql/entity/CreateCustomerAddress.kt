/*
 * Decodes a "createCustomerAddress" JSON field into an Address, or null when the field is absent.
 */
package com.wellarix.magentographql.entity

import kotlinx.serialization.Serializable

@Serializable
data class CreateCustomerAddress(val createCustomerAddress: Address? = null)
