/*
 * Serializable wrapper holding an optional nested list of CustomAttributeMetadata entries.
 */
package com.wellarix.magentographql.entity

import kotlinx.serialization.Serializable

@Serializable
data class CustomAttributeMetadataContainer(
    val customAttributeMetadata: Item? = null
) {
    @Serializable
    data class Item(val items:List<CustomAttributeMetadata>)
}
