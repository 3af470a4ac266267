/*
 * Models one product line in the cart with price, quantity, optional variant and both selected and
 * available bundle options.
 */
package app.cart.data

import com.wellarix.model.dto.cart.CartItemExtensionAttributes

data class CartItem(
        val productCartId: Int,
        val productId: Int,
        val sku: String,
        val quantity: Int,
        val name: String,
        val variantId: Int?,
        val price: Float,
        val previewImage: String?,
        val extensionAttributes: CartItemExtensionAttributes?,
        val isAddingToCart: Boolean = false,
        val selectedBundleOptions: ArrayList<BundleOption>?,
        val bundleOptions: List<BundleOption>? = null) {

    /**
     * Builds a new CartItem from every current field with only the flag replaced; arguments are
     * positional, so a new constructor parameter must be added here in matching order.
     */
    fun withAddingToCart(isAddingToCart: Boolean): CartItem {
        return CartItem(productCartId, productId, sku, quantity, name, variantId, price, previewImage, extensionAttributes, isAddingToCart, selectedBundleOptions, bundleOptions)
    }
}
