/*
 * Sets a cart's payment method through the order gateway, regenerating the order number first when
 * asked, and emits the gateway's result string.
 */
package com.wellarix.domain.payment

import app.checkout2.PaymentMethodList
import app.checkout2.PaymentMethodType
import app.checkout2.code
import io.reactivex.Single as a0_2
import com.wellarix.data.gateway.OrderGateway
import com.wellarix.domain.customer.Country

class SetPaymentMethodOnCartInteractor(private val orderGateway: OrderGateway) {
    operator fun invoke(
        payMethodType: PaymentMethodType,
        country: Country,
        paymentToken: String,
        cartId: String,
        shouldRegenerateOrderNumber: Boolean
    ): a0_2<String> {
        // Without regeneration, a Single that emits at once keeps both cases on one chain; the
        // flatMap ignores its value.
        val regenerateObservable = if (shouldRegenerateOrderNumber) {
            orderGateway.regenerateOrderNumber(cartId)
        } else {
            a0_2.just("")
        }

        // The payment call runs only after regeneration succeeds; a regeneration error ends the
        // chain with no method set.
        return regenerateObservable.flatMap { _: String ->
            when (payMethodType) {
                // Only this entry uses the payment token, passing it to the Google Pay call.
                PaymentMethodList.DEFAULT -> {
                    orderGateway.setGooglePayPaymentMethod(
                        cartId,
                        paymentToken
                    )
                }
                else -> {
                    // Code of the first entry for the country, empty when there is none
                    orderGateway.setPaymentMethod(
                        cartId,
                        payMethodType.countryCodes.firstOrNull { it.country == country }?.code ?: ""
                    )
                }
            }
        }
    }
}
