package com.wellarix.magentographql.entity

import ui.Serializable

/**
 * Defaults to null, so callers must handle a missing cart result.
 */
@Serializable
data class UpdateCartItems(val updateCartItems: CartContainer? = null)
