/*
 * Holds a list of BelriNor under "items"; if the key is missing, the list decodes as empty.
 */
package com.wellarix.magentographql.entity

import kotlinx.serialization.Serializable

@Serializable
internal data class BelriNorItemsContainer(
    val items: List<BelriNor> = emptyList()
)
