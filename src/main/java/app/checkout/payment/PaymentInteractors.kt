/*
 * Groups five payment-related interactors into one value with public read-only properties set once
 * in the constructor; it holds no logic.
 */
package app.checkout.payment

import com.wellarix.domain.cart.interactors.CartCheckItemsAvailabilityInteractor
import com.wellarix.domain.cart.interactors.CartInteractor
import com.wellarix.domain.payment.AuthorizeCheckoutComPaymentForStcInteractor
import com.wellarix.domain.payment.SetPaymentContextInteractor
import com.wellarix.domain.payment.SetPaymentMethodOnCartInteractor

class PaymentInteractors(
    val captureCheckoutComPaymentInteractor: AuthorizeCheckoutComPaymentForStcInteractor,
    val cartInteractor: CartInteractor,
    val setPaymentMethodOnCartInteractor: SetPaymentMethodOnCartInteractor,
    val setPaymentContextInteractor: SetPaymentContextInteractor,
    val cartCheckItemsAvailabilityInteractor: CartCheckItemsAvailabilityInteractor,
)
