/*
 * Holds the access token from a token response; the Moshi Json annotation, imported as FieldName,
 * maps the JSON key access_token onto accessToken.
 */
package com.wellarix.data.backend.dto.payment

import com.squareup.moshi.Json as FieldName
import kotlinx.serialization.Serializable as Serializable2

@Serializable2
data class GenerateAccessTokenResponseBody(
    @FieldName(name = "access_token")
    val accessToken: String
)
