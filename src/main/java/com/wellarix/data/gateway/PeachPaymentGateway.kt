/*
 * Constants for a payment gateway: URL fragments that mark success and failure, and payment method
 * codes.
 */
package com.wellarix.data.gateway

const val PEACH_SUCCESS_PART = "preprod-za.shop.example"
const val PEACH_FAILURE_PART = "preprod-sa.shop.example"

const val CAPITEC_PAYMENT_METHOD = "CAPITECPAY"
const val INSTANTEFT_PAYMENT_METHOD = "PAYBYBANK"
const val EFTSECURE_PAYMENT_METHOD = "PAYBYBANK"
const val CARD_PAYMENT_METHOD = "CARD"
