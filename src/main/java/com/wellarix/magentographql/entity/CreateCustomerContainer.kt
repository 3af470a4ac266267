/*
 * Decodes a "createCustomer" JSON field into a CustomerContainer, or null when the field is
 * absent.
 */
package com.wellarix.magentographql.entity

import kotlinx.serialization.Serializable

@Serializable
data class CreateCustomerContainer(val createCustomer: CustomerContainer? = null)
