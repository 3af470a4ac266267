/*
 * Writes Facebook-style app events to the Android log instead of sending them. Each public method
 * builds a Bundle of parameters, mostly with the currency code from Currency, and hands it to
 * logEvent. logEvent drops every event until initWith has run once; after that it prints the event
 * name, the parameters and any value to sum.
 */
package com.wellarix.data.analytics

import android.content.Context
import android.os.Bundle
import android.util.Log
import com.wellarix.data.system.Currency
import com.wellarix.domain.catalog.Product

/**
 * Facebook app events. There is no Facebook SDK in this build, so each event is written to the
 * log under "Facebook" with its standard event name and parameters.
 */
object Facebook {

    private const val TAG = "Facebook"

    /**
     * Only initWith sets this, and nothing resets it, so a single call turns logging on for the
     * rest of the process.
     */
    private var started = false

    fun initWith(context: Context) {
        started = true
        Log.d(TAG, "activated for ${context.packageName}")
    }

    fun showProduct(product: Product) {
        logEvent("fb_mobile_content_view", productParams(product), product.price)
    }

    fun addToWishlist(product: Product) {
        logEvent("fb_mobile_add_to_wishlist", productParams(product), product.price)
    }

    fun addToCart(sku: String) {
        logEvent("fb_mobile_add_to_cart", Bundle().apply {
            putString("fb_content_type", "product")
            putString("fb_content_id", sku)
            putString("fb_currency", Currency.code)
        })
    }

    fun logInitiatedCheckoutEvent(checkoutData: Firebase.CheckoutData) {
        logEvent("fb_mobile_initiated_checkout", Bundle().apply {
            putString("fb_currency", Currency.code)
            putString("fb_content_type", checkoutData.pageCategory)
            // Sends "1" when a payment method is already chosen and "0" when it is null.
            putString("fb_payment_info_available", if (checkoutData.paymentMethod != null) "1" else "0")
        })
    }

    fun addPaymentInfo() {
        logEvent("fb_mobile_add_payment_info", Bundle().apply {
            putString("fb_success", "1")
        })
    }

    fun purchase(properties: Bundle) {
        // Copies the caller's bundle before adding the currency, so the properties passed in are
        // not changed.
        logEvent("fb_mobile_purchase", Bundle(properties).apply {
            putString("fb_currency", Currency.code)
        })
    }

    private fun productParams(product: Product) = Bundle().apply {
        putString("fb_content_type", "product")
        putString("fb_content_id", product.sku)
        putString("fb_content", product.name)
        putString("fb_currency", Currency.code)
    }

    private fun logEvent(name: String, params: Bundle, valueToSum: Double? = null) {
        if (!started) {
            Log.e(TAG, "not initialised, event not logged: $name")
            return
        }
        // Each key is written as key=value, for example fb_success=1, and the pairs are joined by
        // commas. The value to sum is added only when one is given, which here means the product
        // price on product views and wishlist adds.
        val values = params.keySet().joinToString(", ") { "$it=${params.get(it)}" }
        Log.d(TAG, "event $name {$values}" + (valueToSum?.let { " value=$it" } ?: ""))
    }
}
