package com.wellarix.magentographql.entity

import ui.Serializable

/**
 * Defaults to null, so it can be built without any CartContainer.
 */
@Serializable
data class SetBillingAddressOnCart(val setBillingAddressOnCart: CartContainer? = null)
