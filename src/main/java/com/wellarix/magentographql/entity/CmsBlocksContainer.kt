/*
 * Serializable wrapper holding CmsBlock values under cmsBlocks.items, with items decoding as an
 * empty list when absent.
 */
package com.wellarix.magentographql.entity

import kotlinx.serialization.Serializable

@Serializable
data class CmsBlocksContainer(
    val cmsBlocks: Item
) {
    @Serializable
    data class Item(
        val items: List<CmsBlock> = listOf()
    )
}
