/*
 * Builds a Tabby payment request from the cart, order number, customer and past orders through
 * createTabbyPaymentRequestBody. It then sends that request through the Tabby gateway and returns
 * the gateway's Single unchanged.
 */
package com.wellarix.domain.payment

import app.cart.data.Cart2
import io.reactivex.Single as a0_2
import com.wellarix.data.backend.dto.payment.TabbyCreatePaymentResponseBody
import com.wellarix.data.gateway.TabbyPaymentGateway
import com.wellarix.domain.customer.CustomerInfo
import com.wellarix.domain.order.models.OrderInfo

class CreateTabbyPaymentInteractor(private val tabbyPaymentGateway: TabbyPaymentGateway) {
    operator fun invoke(cart: Cart2, orderNumber: String, customer: CustomerInfo, orders: List<OrderInfo>)
            : a0_2<TabbyCreatePaymentResponseBody> {
        return tabbyPaymentGateway.createPayment(createTabbyPaymentRequestBody(cart, orderNumber, customer, orders))
    }
}
