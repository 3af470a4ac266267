/*
 * Decodes a JSON object whose updateCartItems key holds a CartContainer; a missing key yields
 * null.
 */
package com.wellarix.magentographql.entity

import kotlinx.serialization.Serializable

@Serializable
data class UpdateCartItems(val updateCartItems: CartContainer? = null)
