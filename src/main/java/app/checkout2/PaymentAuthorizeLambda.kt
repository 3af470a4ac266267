/*
 * Serves two card payment steps chosen by caseId. Case 0 tokenises card details through
 * PaymentMethodsViewModel and maps the result through CheckoutStepLambda case 7. Any other caseId
 * captures a payment for the incoming cart through PaymentInteractors. The client is cast to the
 * type its branch needs, so pairing a caseId with the wrong client throws ClassCastException.
 */
package app.checkout2

import app.cart.data.Cart2
import app.checkout.payment.FunctionAdapter
import app.checkout.payment.PaymentInteractors
import app.checkout.payment.PaymentResultMapper

internal class PaymentAuthorizeLambda(
    private val number: String,
    private val exp: String?,
    private val cvv: String?,
    private val caseId: Int,
    private val client: Any
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any {
        when (caseId) {
            0 -> {
                p1 as Unit
                // Spaces are removed from the number. For exp "12/27" the month is 12 and the year
                // 27; "1/27" gives a null month because "1/" is not a number, and a null exp
                // passes null for both.
                client as PaymentMethodsViewModel
                // Expiry is split into its first two (month) and last two (year) characters
                return (client.cardMethodHandler.createCardToken(
                        number.replace(" ", ""),
                        exp?.take(2)?.toIntOrNull(),
                        cvv,
                        exp?.takeLast(2)?.toIntOrNull()
                    )).map(FunctionWrapper(CheckoutStepLambda(client, 7), 23))
            }
            else -> {
                p1 as Cart2
                client as PaymentInteractors
                // The raw number and expiry are passed unchanged along with the cart's email, and
                // the capture result is mapped through PaymentResultMapper.OTP_VALIDATOR.
                return client.captureCheckoutComPaymentInteractor.execute(
                        number,
                        exp,
                        p1.email,
                        cvv
                    ).map(FunctionAdapter(
                        PaymentResultMapper.OTP_VALIDATOR,
                        1
                    ))
            }
        }
    }
}
