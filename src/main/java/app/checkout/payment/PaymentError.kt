/*
 * Failure result holding a nullable reason and a requestRefund flag.
 */
package app.checkout.payment

data class PaymentError(
        val errorReason: String?,
        val requestRefund: Boolean
) : PaymentResult() {

    override fun toString(): String = "Error(errorReason=$errorReason, requestRefund=$requestRefund)"
}
