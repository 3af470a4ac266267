/*
 * Cart intent pairing a count with a product; its hash combines product, then count.
 */
package app.cart.rx

import com.wellarix.domain.product.ProductInfo

data class QuantityCartEvent(val count: Long, val product: ProductInfo) : CartIntent() {
    override fun hashCode(): Int = product.hashCode() * 31 + count.hashCode()

    override fun toString() = "Quantity(product=$product, count=$count)"
}
