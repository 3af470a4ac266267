/*
 * Decodes an attribute's option list from JSON. A missing attribute_code or option list falls back
 * to its default.
 */
package com.wellarix.magentographql.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The options of one product attribute.
 */
@Serializable
data class CustomAttributeMetadata(
    @SerialName("attribute_code")
    val attributeCode: String = "",
    @SerialName("attribute_options")
    val attributeOptions: List<Option> = emptyList()
) {
    /**
     * Either field may be null in the reply.
     */
    @Serializable
    data class Option(
        val label: String? = null,
        val value: String? = null
    )
}
