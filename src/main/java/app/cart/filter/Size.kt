/*
 * Immutable size option that pairs a string id with its display title.
 */
package app.cart.filter

data class Size(
    val id: String,
    val title: String
)
