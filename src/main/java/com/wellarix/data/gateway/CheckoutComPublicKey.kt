/*
 * Groups six compile-time string constants as prod and preprod pairs for public key, secret key
 * and channel id; internal limits them to this module.
 */
package com.wellarix.data.gateway

// Checkout.com keys and processing channel ids for production and pre-production
internal object CheckoutComPublicKey {
    const val prodKey = "YOUR_CHECKOUT_COM_PROD_PUBLIC_KEY"
    const val preprodKey = "YOUR_CHECKOUT_COM_PREPROD_PUBLIC_KEY"

    const val prodSecretKey = "YOUR_CHECKOUT_COM_PROD_SECRET_KEY"
    const val preprodSecretKey = "YOUR_CHECKOUT_COM_PREPROD_SECRET_KEY"

    const val prodChannelId = "YOUR_CHECKOUT_COM_PROD_CHANNEL_ID"
    const val preprodChannelId = "YOUR_CHECKOUT_COM_PREPROD_CHANNEL_ID"
}
