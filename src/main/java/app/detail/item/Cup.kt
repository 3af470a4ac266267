/*
 * A cup tile's label, drawable resource and availability; unavailable cups render
 * half-transparent.
 */
package app.detail.item

data class Cup(
    val name: String,
    val imageRes: Int,
    val available: Boolean
)
