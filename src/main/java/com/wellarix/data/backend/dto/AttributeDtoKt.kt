/*
 * Builds domain attributes from untyped objects by reading named properties.
 */
@file:JvmName("AttributeDtoKt")

package com.wellarix.data.backend.dto

import com.wellarix.domain.catalog.Attribute
import com.wellarix.extension.property

/**
 * Drops null elements and keys by code, so a repeated code keeps the last attribute.
 */
fun List<Any?>.mapAnyToAttributes(): Map<String, Attribute> =
    filterNotNull().map { it.mapToAttribute() }.associateBy { it.code }

fun Any.mapToAttribute(): Attribute {
    // With no options present, the attribute gets an empty option map.
    val attributeOptions = property<List<Any?>?>("attribute_options")
    return Attribute(
        0,
        property<String?>("attribute_code").orEmpty(),
        attributeOptions?.associateBy({ it?.property<String?>("value").orEmpty() }) {
            // Options map value to label; a missing value or label becomes empty, and repeated
            // values keep the last label, e.g. "1" to "Red", then "1" to "Blue" gives "1" to
            // "Blue".
            it?.property<String?>("label").orEmpty()
        } ?: emptyMap()
    )
}
