/*
 * Maps an order total and its discounts into cart totals.
 */
@file:JvmName("CartTotalsKt")

package com.wellarix.domain.cart

import com.wellarix.domain.models.Price
import com.wellarix.domain.models.toPrice
import com.wellarix.magentographql.entity.Order
import com.wellarix.magentographql.entity.PricesItem

/**
 * Subtotal including tax is subtotal plus total tax, e.g. 10 + 2 gives 12; discountTotal sums
 * discount amounts, 0 if none; items stay empty.
 */
fun Order.Total.toCartTotals(): CartTotals = CartTotals(
    subTotalExcludingTax = this.subtotal.value.toFloat(),
    subTotalIncludingTax = (this.subtotal.value + this.totalTax.value).toFloat(),
    shipping = this.totalShipping.value.toFloat(),
    grandTotal = this.grandTotal.value.toFloat(),
    discountTotal = this.discounts.map { it.amount.value }.sum().toFloat(),
    taxes = listOf(LabeledPrice(label = "", price = this.totalTax.toPrice())),
    discounts = discounts.map { it.toDiscount() },
    items = emptyList()
)

/**
 * Copies the amount's value and currency into a new Price under the same label.
 */
fun PricesItem.toDiscount(): LabeledPrice =
    LabeledPrice(
        label = label,
        price = Price(value = this.amount.value, currency = this.amount.currency)
    )
