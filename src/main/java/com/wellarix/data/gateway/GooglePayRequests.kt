package com.wellarix.data.gateway

import org.json.JSONArray
import org.json.JSONObject

/**
 * The Google Pay payment data request (API version 2) for one card payment of the cart's grand
 * total, tokenized for Checkout.com. The merchant key comes from the system property
 * checkoutcom.public.key.
 */
internal fun getPaymentDataRequest(price: Float, countryCode: String, currencyCode: String): JSONObject {
    val card = JSONObject()
        .put("type", "CARD")
        .put("parameters", JSONObject()
            .put("allowedAuthMethods", JSONArray(listOf("PAN_ONLY", "CRYPTOGRAM_3DS")))
            .put("allowedCardNetworks", JSONArray(listOf("AMEX", "MASTERCARD", "VISA"))))
        .put("tokenizationSpecification", JSONObject()
            .put("type", "PAYMENT_GATEWAY")
            .put("parameters", JSONObject()
                .put("gateway", "checkoutltd")
                .put("gatewayMerchantId", System.getProperty("checkoutcom.public.key", ""))))
    return JSONObject()
        .put("apiVersion", 2)
        .put("apiVersionMinor", 0)
        .put("allowedPaymentMethods", JSONArray().put(card))
        .put("transactionInfo", JSONObject()
            .put("totalPrice", String.format(java.util.Locale.US, "%.2f", price))
            .put("totalPriceStatus", "FINAL")
            .put("countryCode", countryCode.uppercase())
            .put("currencyCode", currencyCode))
}
