/*
 * Holds cart money amounts as Float values, with labeled tax and discount lists and per-item
 * prices.
 */
package com.wellarix.domain.cart

import app.cart3.CartItemPrice

data class CartTotals(
    val subTotalExcludingTax: Float,
    val subTotalIncludingTax: Float,
    val shipping: Float,
    val taxes: List<LabeledPrice>,
    val grandTotal: Float,
    val discountTotal: Float,
    val discounts: List<LabeledPrice>,
    val items: List<CartItemPrice>,
)
