/*
 * A product picture whose url uses the resized path when present and otherwise falls back to
 * urlTopPath.
 */
package com.wellarix.domain.catalog

data class Image(
    val position: Int,
    val disabled: Boolean,
    val urlTopPath: String,
    val resized: String?
) {

    val url: String get() = resized ?: urlTopPath

}
