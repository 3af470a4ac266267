/*
 * Passes the cart through when the availability response reports success, and otherwise fails with
 * a PaymentQtyException; CartTokenPairer pairs the cart with a token string.
 */
package app.checkout.payment

import app.cart.data.Cart2
import catalog.excludeOutOfStock
import com.wellarix.data.gateway.CheckQtyResponse
import io.reactivex.Single

class CartCheckMapper(private val cart: Cart2) :
    Function1<CheckQtyResponse, Single<Cart2>> by { response ->
        if (response.success) {
            Single.just(cart)
        } else {
            // Null product IDs are dropped first, and the matching item infos are joined with
            // commas into the message.
            Single.error(
                PaymentQtyException(
                    cart.items.map { it.catalogItemInfo }.excludeOutOfStock(response.outOfStockProductIds.filterNotNull())
                        .joinToString(",")
                )
            )
        }
    }

class CartTokenPairer(private val cart: Cart2) :
    Function1<String, Pair<Cart2, String>> by {
        cart to it
    }
