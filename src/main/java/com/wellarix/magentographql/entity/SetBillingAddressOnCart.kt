/*
 * Wraps an optional cart result that defaults to null, so decoding tolerates a missing key.
 */
package com.wellarix.magentographql.entity

import kotlinx.serialization.Serializable

@Serializable
data class SetBillingAddressOnCart(val setBillingAddressOnCart: CartContainer? = null)
