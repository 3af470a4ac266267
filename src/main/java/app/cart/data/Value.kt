/*
 * Holds one choice of a BundleOption as an id and a label.
 */
package app.cart.data

data class Value(
        val id: Int,
        val label: String)
