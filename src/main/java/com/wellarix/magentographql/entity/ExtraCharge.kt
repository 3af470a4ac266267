/*
 * Holds a serializable money amount with its formatted text, currency symbol and currency code.
 */
package com.wellarix.magentographql.entity

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * The currency fields also decode from snake_case keys, while encoding still writes the camelCase
 * property names.
 */
@Serializable
data class ExtraCharge(
    val amount: Float,
    val formatted: String,
    @JsonNames("currency_symbol") val currencySymbol: String,
    @JsonNames("currency_code") val currencyCode: String,
)
