/*
 * Wraps a BelriNorItemsContainer under the "easyOrders" key, which must be present when decoding.
 */
package com.wellarix.magentographql.entity

import kotlinx.serialization.Serializable

@Serializable
internal data class EasyOrdersContainer(val easyOrders: BelriNorItemsContainer)
