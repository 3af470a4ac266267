/*
 * Decodes a JSON object whose updateCustomerLoyaltyOptin key holds a CustomerContainer; a missing
 * key yields null.
 */
package com.wellarix.magentographql.entity

import kotlinx.serialization.Serializable

@Serializable
data class UpdateCustomerLoyaltyOptinContainer(val updateCustomerLoyaltyOptin: CustomerContainer? = null)
