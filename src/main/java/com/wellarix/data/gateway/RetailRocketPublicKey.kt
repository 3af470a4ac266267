/*
 * Holds API key and partner id constants for a preprod and a prod environment.
 */
package com.wellarix.data.gateway

object RetailRocketPublicKey {
    const val preprodAPIKey = "YOUR_PREPROD_API_KEY"
    const val preprodPartnerId = "YOUR_PREPROD_PARTNER_ID"

    const val prodAPIKey = "YOUR_PROD_API_KEY"
    const val prodPartnerId = "YOUR_PROD_PARTNER_ID"
}
