package com.wellarix.data.gateway

/**
 * One option of a custom attribute (CustomAttributeMetadataQuery attribute_options): the stored
 * value and its label, e.g. a telephone prefix id and the prefix shown.
 */
data class Attribute(val value: String, val label: String)
