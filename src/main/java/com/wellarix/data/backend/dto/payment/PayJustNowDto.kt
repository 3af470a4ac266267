/*
 * Describes a PayJustNow installation request whose merchant account id and API key default to the
 * file-private constants, so callers give only the callback URL, failure email and checkout bounds
 * in cents.
 */
package com.wellarix.data.backend.dto.payment

private const val MERCHANT_ID = "YOUR_PAYJUSTNOW_MERCHANT_ID"
private const val API_KEY = "YOUR_PAYJUSTNOW_API_KEY"

data class PayJustNowInstallationRequest(
    val merchantAccountId: String = MERCHANT_ID,
    val merchantAccountApiKey: String = API_KEY,
    val checkoutStatusCallbackUrl: String,
    val callbackFailuresEmail: String,
    val minimumCheckoutAmountCents: Int,
    val maximumCheckoutAmountCents: Int
)
