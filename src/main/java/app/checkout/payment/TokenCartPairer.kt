/*
 * Appends a string to a fixed cart and token, forming a Triple.
 */
package app.checkout.payment

import app.cart.data.Cart2

class TokenCartPairer(private val cart: Cart2, private val token: String) :
    Function1<String, Triple<Cart2, String, String>> by {
        Triple(cart, token, it)
    }
