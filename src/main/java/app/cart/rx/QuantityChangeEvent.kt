/*
 * Cart request from the dialog's done button, carrying the typed quantity and the product.
 */
package app.cart.rx

import com.wellarix.domain.product.ProductInfo

data class QuantityChangeEvent(val count: Long, val product: ProductInfo) : CartRequest() {
    override fun hashCode(): Int = product.hashCode() * 31 + count.hashCode()

    override fun toString() = "Quantity(product=$product, count=$count)"
}
