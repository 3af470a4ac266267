package com.wellarix.data.gateway

/** The Peach entity that the checkouts are made for (placeholder; the real one is not in the tree). */
const val PEACH_ENTITY_ID = "YOUR_ENTITY_ID"

/** Peach Payments serves the markets that pay in rand (CARD, CAPITECPAY, PAYBYBANK). */
const val PEACH_CURRENCY = "ZAR"

/**
 * Peach Payments hosted checkout: an access token from the authentication API, then a checkout id
 * for the order, which the payment page (PaymentMethodsViewModel) opens. The shopper comes back to
 * a URL that holds PEACH_SUCCESS_PART, or PEACH_FAILURE_PART when cancelled.
 */
class PeachPaymentGateway(
    private val peachPaymentCheckoutApi: com.wellarix.data.backend.api.PeachPaymentCheckoutApi,
    private val peachPaymentAuthenticationApi: com.wellarix.data.backend.api.PeachPaymentAuthenticationApi
) {

    fun generateAccessToken(): io.reactivex.Single<String> =
        peachPaymentAuthenticationApi
            .generateAccessToken(com.wellarix.data.backend.dto.payment.GenerateAccessTokenRequestBody())
            .map { it.accessToken }

    /**
     * The order number is the merchant transaction id; a missing billing address sends empty
     * billing fields.
     */
    fun createCheckoutId(
        orderNumber: String,
        amount: Double,
        paymentMethod: String,
        accessToken: String,
        billingAddress: app.cart.data.CartAddress?
    ): io.reactivex.Single<String> =
        peachPaymentCheckoutApi.createCheckoutId(
            "Bearer $accessToken",
            com.wellarix.data.backend.dto.payment.CreateCheckoutIdRequestBody(
                authentication = com.wellarix.data.backend.dto.payment.CreateCheckoutIdRequestBody.Authentication(PEACH_ENTITY_ID),
                merchantTransactionId = orderNumber,
                amount = amount,
                currency = PEACH_CURRENCY,
                shopperResultUrl = "https://$PEACH_SUCCESS_PART/peach/result",
                cancelUrl = "https://$PEACH_FAILURE_PART/peach/cancel",
                defaultPaymentMethod = paymentMethod,
                nonce = java.util.UUID.randomUUID().toString(),
                billing = com.wellarix.data.backend.dto.payment.CreateCheckoutIdRequestBody.Billing(
                    city = billingAddress?.city.orEmpty(),
                    postcode = billingAddress?.postcode.orEmpty(),
                    street1 = billingAddress?.street?.firstOrNull().orEmpty()
                )
            )
        ).map { it.checkoutId }
}
