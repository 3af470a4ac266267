/*
 * Pairs a text label with a Price value.
 */
package com.wellarix.domain.cart

import com.wellarix.domain.models.Price

data class LabeledPrice(
    val label: String,
    val price: Price
)
