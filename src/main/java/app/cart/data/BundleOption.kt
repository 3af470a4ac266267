/*
 * Describes a bundle option with an id, label, type string and a mutable list of Value choices.
 */
package app.cart.data

data class BundleOption(
    val id: Int,
    val label: String,
    val type: String,
    val values: ArrayList<Value>
)
