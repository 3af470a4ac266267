/*
 * Pairs a validity flag with messages; a default instance is valid with no messages.
 */
package com.wellarix.domain.cart

data class CartPartValidation(
    val isValid: Boolean = true,
    val messages: List<String> = listOf(),
)
