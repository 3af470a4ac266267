/*
 * Serializable wrapper holding the cart result under applyCouponToCart; null when absent.
 */
package com.wellarix.magentographql.entity

import kotlinx.serialization.Serializable

@Serializable
data class ApplyCouponToCart(val applyCouponToCart: CartContainer? = null)
