package com.wellarix.magentographql.entity

import ui.Serializable

/**
 * Holds the same CustomerContainer type as UpdateCustomerContainer, under another property name.
 */
@Serializable
data class UpdateCustomerLoyaltyOptinContainer(val updateCustomerLoyaltyOptin: CustomerContainer? = null)
