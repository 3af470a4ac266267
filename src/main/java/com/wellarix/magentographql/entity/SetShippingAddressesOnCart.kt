/*
 * Deserializes a mutation reply whose one optional field wraps the updated cart.
 */
package com.wellarix.magentographql.entity

import kotlinx.serialization.Serializable

@Serializable
internal data class SetShippingAddressesOnCart(
    val setShippingAddressesOnCart: CartContainer? = null
)
