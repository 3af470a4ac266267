/*
 * Serializable image with a URL, an optional position and disabled flag, and resized variants that
 * default to an empty list when absent.
 */
package com.wellarix.magentographql.entity

import kotlinx.serialization.Serializable

@Serializable
data class Image(
    val url: String,

    val position: Int? = null,
    val disabled: Boolean? = null,
    val resized: List<Resized> = emptyList()
) {
    /**
     * Each resized variant carries only its own URL.
     */
    @Serializable
    data class Resized (
        val url: String
    )
}
