package app.checkout.payment

/**
 * The outcome of paying for an order: PaymentSuccess or PaymentError.
 */
abstract class PaymentResult
