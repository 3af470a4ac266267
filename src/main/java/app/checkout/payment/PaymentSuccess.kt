/*
 * Success result holding the order number; its toString prints Success(orderNumber=...).
 */
package app.checkout.payment

data class PaymentSuccess(val orderNumber: String) : PaymentResult() {

    override fun toString(): String = "Success(orderNumber=$orderNumber)"
}
