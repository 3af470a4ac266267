/*
 * Decodes the shipping-methods mutation reply; an absent field leaves the cart null.
 */
package com.wellarix.magentographql.entity

import kotlinx.serialization.Serializable

@Serializable
internal data class SetShippingMethodsOnCart(
    val setShippingMethodsOnCart: CartContainer? = null
)
