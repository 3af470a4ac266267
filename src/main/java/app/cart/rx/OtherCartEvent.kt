/*
 * Cart intent wrapping a product; its string form reads Other(product=...).
 */
package app.cart.rx

import com.wellarix.domain.product.ProductInfo

data class OtherCartEvent(val product: ProductInfo) : CartIntent() {
    override fun toString() = "Other(product=$product)"
}
