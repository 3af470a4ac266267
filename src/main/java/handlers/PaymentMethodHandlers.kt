package handlers

/* The payment screen's handler of each payment way: the holders of its interactors. */

typealias GooglePayMethodHandler = app.checkout.payment.PaymentService
typealias TamaraPaymentMethodHandler = app.checkout.payment.TamaraCheckoutDependencies
typealias PeachPaymentMethodHandler = app.checkout.payment.PeachPaymentFlow
typealias StcPayMethodHandler = app.checkout.payment.PaymentInteractors
typealias TabbyPaymentMethodHandler = app.checkout.payment.CheckoutOrchestrator
