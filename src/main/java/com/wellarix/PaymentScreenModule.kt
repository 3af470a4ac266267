/*
 * Registers the Koin factories for the checkout's payment step: five ready-made definitions, a
 * card payment handler and two view models, each new on every request.
 */
package com.wellarix

import app.checkout.payment.checkoutFactory
import app.checkout.payment.factory as cardPaymentFactory
import app.checkout.payment.googlePaymentFactory
import app.checkout.payment.peachPaymentFactory
import app.checkout.payment.stcCheckoutFactory
import app.checkout.payment.tamaraPaymentFactory
import app.checkout2.CartViewModel
import app.checkout2.PaymentMethodsViewModel
import card.CardPaymentMethodHandler
import org.koin.dsl.module

/** The checkout's payment step: the payment screen's models and the handler of each way to pay. */
val paymentScreenModule = module {
    factory(definition = checkoutFactory)
    factory(definition = stcCheckoutFactory)
    factory(definition = peachPaymentFactory)
    factory(definition = googlePaymentFactory)
    factory(definition = tamaraPaymentFactory)
    // The card factory is called with the Koin scope and the definition parameters, and the type
    // argument binds its result to CardPaymentMethodHandler.
    factory<CardPaymentMethodHandler> { cardPaymentFactory(this, it) }
    factory { CartViewModel(get(), get(), get(), get()) }
    factory {
        // All 21 arguments are resolved by type, so each needs a definition in a loaded module or
        // creation fails.
        PaymentMethodsViewModel(
            get(), get(), get(), get(), get(), get(),
            get(), get(), get(), get(), get(), get(),
            get(), get(), get(), get(), get(), get(),
            get(), get(), get()
        )
    }
}
