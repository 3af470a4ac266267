/*
 * Cart request emitted by the quantity dialog's back button, holding its product.
 */
package app.cart.rx

import com.wellarix.domain.product.ProductInfo

data class BackCartEvent(val product: ProductInfo) : CartRequest() {
    override fun toString() = "Back(product=$product)"
}
