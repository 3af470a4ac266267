/*
 * Pairs a region code with a label, as used by CartAddress.
 */
package app.cart.data

data class CartAddressRegion(
    val code: String,
    val label: String)
