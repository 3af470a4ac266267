package com.wellarix.data.gateway

import org.json.JSONArray
import org.json.JSONObject

/**
 * The Google Pay readiness request (API version 2): can the device pay with one of the cards that
 * the payment data request (getPaymentDataRequest) accepts.
 */
fun isReadyToPayRequest(): JSONObject = JSONObject()
    .put("apiVersion", 2)
    .put("apiVersionMinor", 0)
    .put("allowedPaymentMethods", JSONArray().put(JSONObject()
        .put("type", "CARD")
        .put("parameters", JSONObject()
            .put("allowedAuthMethods", JSONArray(listOf("PAN_ONLY", "CRYPTOGRAM_3DS")))
            .put("allowedCardNetworks", JSONArray(listOf("AMEX", "MASTERCARD", "VISA"))))))
