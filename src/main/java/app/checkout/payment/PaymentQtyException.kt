/*
 * Thrown by CartCheckMapper when the availability check fails.
 */
package app.checkout.payment

class PaymentQtyException(message: String) : Throwable(message)
