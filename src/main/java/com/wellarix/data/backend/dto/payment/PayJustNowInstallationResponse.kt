/*
 * Carries one secret signing key string, read from a response body.
 */
package com.wellarix.data.backend.dto.payment

data class PayJustNowInstallationResponse(
    val secretSigningKey: String
)
