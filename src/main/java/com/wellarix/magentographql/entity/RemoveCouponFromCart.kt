/*
 * Serializable wrapper for an optional CartContainer; a missing field decodes as null.
 */
package com.wellarix.magentographql.entity

import kotlinx.serialization.Serializable

@Serializable
data class RemoveCouponFromCart(
    val removeCouponFromCart: CartContainer? = null
)
