/*
 * Groups an overall validity flag, defaulting to true, with separate quantity, product-line and
 * coupon check results.
 */
package com.wellarix.domain.cart

data class CartValidation(
    val isValid: Boolean = true,
    val quantityValidation: CartPartValidation = CartPartValidation(),
    val productLineValidation: CartPartValidation = CartPartValidation(),
    val couponValidation: CartPartValidation = CartPartValidation()
)
