/*
 * Names a SKU to pick, with an optional quantity and optional bundle options.
 */
package app.cart.data

class SkuSelection(
        val sku: String,
        val quantity: Int?,
        val options: List<@JvmSuppressWildcards BundleOption>?
)
