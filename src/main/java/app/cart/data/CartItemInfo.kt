/*
 * Carries a cart line together with its cartId; unlike CartItem, name and sku are nullable, no
 * field has a default, and the image field is imageUrl.
 */
package app.cart.data

data class CartItemInfo(
        val cartId: String,
        val productCartId: Int,
        val productId: Int,
        val quantity: Int,
        val price: Float,
        val isAddingToCart: Boolean,
        val name: String?,
        val variantId: Int?,
        val imageUrl: String?,
        val selectedBundleOptions: ArrayList<BundleOption>?,
        val sku: String?,
        val bundleOptions: List<BundleOption>?)
