/*
 * Immutable category that pairs a numeric id with its display title.
 */
package app.cart.filter

data class Category(
    val id: Int,
    val title: String
)
