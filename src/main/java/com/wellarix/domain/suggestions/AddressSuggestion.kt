/*
 * Carries one address suggestion: a value, its display text and optional parts such as country,
 * city and street.
 */
package com.wellarix.domain.suggestions

import com.wellarix.domain.customer.Country

data class AddressSuggestion(
        val value: String,
        val displayValue: String,
        val country: Country?,
        val region: String?,
        val postalCode: String?,
        val city: String?,
        val street: String?,
        val house: String?
)
