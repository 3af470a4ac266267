/*
 * Chooses the payment implementation when the lambda runs, reading Country.sharedOrDefault on each
 * call, so a later change of country affects the next object that is built. The lambda's result
 * type is the type Kotlin infers as common to SaudiCheckoutPayment and DefaultCheckoutPayment.
 */
package app.checkout.payment

import com.wellarix.domain.cart.interactors.CartInteractor
import com.wellarix.domain.customer.Country
import com.wellarix.domain.payment.AuthorizeCheckoutComPaymentInteractor
import com.wellarix.domain.payment.AuthorizePeachPaymentInteractor
import com.wellarix.domain.payment.GetPaymentTokenInteractor
import com.wellarix.domain.payment.SetPaymentMethodOnCartInteractor
import com.wellarix.extension.a
import org.koin.core.parameter.ParametersHolder as a
import org.koin.core.scope.Scope as b_2
import paymentflow.DefaultCheckoutPayment
import paymentflow.SaudiCheckoutPayment

// Saudi Arabia pays through Checkout.com, every other country through Peach Payments
val factory = { scope: b_2, _: a ->
    if (Country.sharedOrDefault == Country.SAUDI_ARABIA) {
        // The arguments are positional, so they must follow the constructor order: cart, set
        // payment method, payment token, Checkout.com authorize.
        SaudiCheckoutPayment(
            scope.a(null, null, CartInteractor::class),
            scope.a(null, null, SetPaymentMethodOnCartInteractor::class),
            scope.a(null, null, GetPaymentTokenInteractor::class),
            scope.a(null, null, AuthorizeCheckoutComPaymentInteractor::class)
        )
    } else {
        // This branch gets no token interactor; its positional order is cart, Peach authorize, set
        // payment method.
        DefaultCheckoutPayment(
            scope.a(null, null, CartInteractor::class),
            scope.a(null, null, AuthorizePeachPaymentInteractor::class),
            scope.a(null, null, SetPaymentMethodOnCartInteractor::class)
        )
    }
}
