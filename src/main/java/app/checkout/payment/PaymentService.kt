/*
 * Bundles the interactors that a payment flow needs, so steps such as PaymentFlowFunction,
 * AuthorizePaymentStep and SetPaymentMethodStep take one dependency. Its properties are public
 * vals, so each step reaches the interactor it calls directly. The PaymentService factory in
 * PaymentResultMapper builds it.
 */
package app.checkout.payment

import com.wellarix.domain.cart.interactors.CartCheckItemsAvailabilityInteractor
import com.wellarix.domain.cart.interactors.CartInteractor
import com.wellarix.domain.payment.AuthorizeCheckoutComPaymentInteractor
import com.wellarix.domain.payment.GetGooglePayDataRequestInteractor
import com.wellarix.domain.payment.GetPaymentTokenInteractor
import com.wellarix.domain.payment.SetPaymentMethodOnCartInteractor

class PaymentService(
    val getGooglePayDataRequestInteractor: GetGooglePayDataRequestInteractor,
    val cartInteractor: CartInteractor,
    val setPaymentMethodOnCartInteractor: SetPaymentMethodOnCartInteractor,
    val getPaymentTokenInteractor: GetPaymentTokenInteractor,
    val authorizeCheckoutComPaymentInteractor: AuthorizeCheckoutComPaymentInteractor,
    val cartCheckItemsAvailabilityInteractor: CartCheckItemsAvailabilityInteractor
)
