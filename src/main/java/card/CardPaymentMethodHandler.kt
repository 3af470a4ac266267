package card

import com.wellarix.domain.cart.interactors.CartInteractor
import io.reactivex.Single

/**
 * Pays the cart by card: [createCardToken] gets the card payment ready and answers the address of
 * the page where the customer finishes it (3-D Secure of Checkout.com in Saudi Arabia, the hosted
 * Peach Payments checkout elsewhere); an empty answer means nothing is left to confirm.
 */
interface CardPaymentMethodHandler {
    val cart: CartInteractor

    fun createCardToken(cardNumber: String?, expiryMonth: Int?, cvv: String?, expiryYear: Int?): Single<String>
}
