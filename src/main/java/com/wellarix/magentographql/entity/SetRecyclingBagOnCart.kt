/*
 * Holds the setRecycleOnCart result, which is null when that key is absent.
 */
package com.wellarix.magentographql.entity

import kotlinx.serialization.Serializable

@Serializable
data class SetRecyclingBagOnCart(
    val setRecycleOnCart: CartContainer? = null
)
