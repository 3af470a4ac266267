/*
 * Wraps CheckoutComApi for checkout payments. It builds the Google Pay request JSON from cart
 * totals and turns card details or Google Pay token data into a Checkout.com token. It also sets
 * payment contexts and authorizes payments, including an STC Pay variant that carries an OTP. Each
 * method hands back the API's Single or value directly, with no caching or retries. The token
 * request that getTokenForPaymentMethod makes depends only on the payment method type.
 */
package com.wellarix.data.gateway

import app.checkout2.CardPaymentMethod
import app.checkout2.GooglePayPaymentMethod
import app.checkout2.PaymentMethodType
import io.reactivex.Single
import com.wellarix.data.backend.api.CheckoutComApi
import com.wellarix.data.backend.dto.payment.AuthorizePaymentRequestBody
import com.wellarix.data.backend.dto.payment.AuthorizePaymentRequestForStc
import com.wellarix.data.backend.dto.payment.AuthorizePaymentResponse
import com.wellarix.data.backend.dto.payment.AuthorizePaymentResponseForStc
import com.wellarix.data.backend.dto.payment.CheckoutComCardTokensRequestBody
import com.wellarix.data.backend.dto.payment.CheckoutComGooglePayTokensRequestBody
import com.wellarix.data.backend.dto.payment.CheckoutComTokensResponse
import com.wellarix.data.backend.dto.payment.PaymentContextRequestBody
import com.wellarix.data.backend.dto.payment.PaymentContextResponse
import com.wellarix.data.backend.dto.payment.Processing
import com.wellarix.data.backend.dto.payment.TokenData
import com.wellarix.data.system.Currency
import com.wellarix.domain.cart.CartTotals
import com.wellarix.domain.customer.Country
import org.json.JSONObject

class CheckoutComPaymentGateway(
    private val checkoutComApi: CheckoutComApi
) {

    private fun getCardTokenForPayment(
        cardNumber: String,
        expiryMonth: Int,
        expiryYear: Int,
        cvv: String
    ): Single<CheckoutComTokensResponse> {
        return checkoutComApi.requestCardPaymentToken(
            CheckoutComCardTokensRequestBody(
                number = cardNumber,
                expiryMonth = expiryMonth,
                expiryYear = expiryYear,
                cvv = cvv
            )
        )
    }

    /**
     * The country defaults to Country.sharedOrDefault, and only the grand total of the totals is
     * used.
     */
    fun getGooglePayDataRequest(
        totals: CartTotals,
        country: Country = Country.sharedOrDefault
    ): JSONObject {
        return getPaymentDataRequest(
            totals.grandTotal,
            country.countryCodeDTO,
            Currency.currencyFormatted()
        )
    }

    private fun getGooglePayPaymentTokenForKsa(
        tokenData: TokenData
    ): Single<CheckoutComTokensResponse> {
        return checkoutComApi.requestGooglePayPaymentToken(
            CheckoutComGooglePayTokensRequestBody(
                type = "googlepay",
                tokenData = tokenData
            )
        )
    }

    /**
     * Authorizes against an existing payment context id with the OTP in processing. A null email
     * is sent as an empty string and phone is always null. The order reference goes as a separate
     * argument, not in the body.
     */
    fun authorizePaymentForStc(
        id: String,
        otpPassword: String,
        email: String?,
        orderReference: String
    ): Single<AuthorizePaymentResponseForStc> {

        return checkoutComApi.authorizePaymentRequestForStc(
            AuthorizePaymentRequestForStc(
                paymentContextId = id,
                processing = Processing(
                    otpValue = otpPassword
                ),
                customer = AuthorizePaymentRequestBody.Customer(
                    email = email ?: "",
                    phone = null
                ),
                metadata = AuthorizePaymentRequestBody.Metadata(
                    methodId = "stcpay",
                )
            ),
            orderId = orderReference
        )
    }


    /**
     * The body's reference travels twice: inside the body and as the separate reference argument.
     */
    fun authorizePaymentToken(
        body: AuthorizePaymentRequestBody
    ): Single<AuthorizePaymentResponse> {
        return checkoutComApi.authorizePaymentRequest(
            body,
            reference = body.reference
        )
    }

    fun getTokenForPaymentMethod(
        paymentMethodType: PaymentMethodType,
        cardNumber: String?,
        expiryMonth: Int?,
        expiryYear: Int?,
        cvv: String?,
        token: Any?
    ): Single<CheckoutComTokensResponse> {
        // Matching is against the DEFAULT instances. A card type sends its details with nulls
        // replaced, so a null expiryMonth goes out as 0 and a null cvv as "". Any type other than
        // the two DEFAULTs fails the Single without calling the API.
        return when (paymentMethodType) {
            CardPaymentMethod.DEFAULT -> {
                getCardTokenForPayment(
                    cardNumber = cardNumber ?: "",
                    expiryMonth = expiryMonth ?: 0,
                    expiryYear = expiryYear ?: 0,
                    cvv = cvv ?: ""
                )
            }
            GooglePayPaymentMethod.DEFAULT -> {
                // If token is not TokenData, including null, the cast throws right here, before
                // any Single is returned.
                getGooglePayPaymentTokenForKsa(token as TokenData)
            }
            else -> {
                Single.error(Throwable("can't query token for payment type $paymentMethodType"))
            }
        }
    }

    fun setPaymentContext(body: PaymentContextRequestBody): Single<PaymentContextResponse> {
        return checkoutComApi.setPaymentContext(body)
    }
}
