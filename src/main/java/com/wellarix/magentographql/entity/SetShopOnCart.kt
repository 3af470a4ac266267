/*
 * Holds the decoded setShopOnCart reply, defaulting to null when the field is absent.
 */
package com.wellarix.magentographql.entity

import kotlinx.serialization.Serializable

@Serializable
internal data class SetShopOnCart(
    val setShopOnCart: CartContainer? = null
)
