/*
 * Holds a catalog attribute's id, code and string-keyed option map.
 */
package com.wellarix.domain.catalog

data class Attribute(
    val id: Int,
    val code: String,
    val options: Map<String, String>
)
