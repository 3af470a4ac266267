/*
 * Decodes a JSON object whose updateCustomer key holds a CustomerContainer; a missing key yields
 * null.
 */
package com.wellarix.magentographql.entity

import kotlinx.serialization.Serializable

@Serializable
data class UpdateCustomerContainer(val updateCustomer: CustomerContainer? = null)
