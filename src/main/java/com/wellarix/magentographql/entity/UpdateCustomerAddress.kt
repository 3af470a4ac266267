/*
 * Decodes a JSON object whose updateCustomerAddress key holds an Address; a missing key yields
 * null.
 */
package com.wellarix.magentographql.entity

import kotlinx.serialization.Serializable

@Serializable
data class UpdateCustomerAddress(val updateCustomerAddress: Address? = null)
