/*
 * Maps eight optional integers from snake_case JSON keys into two parallel groups, auto_add and
 * special_offer, each with a rule id, final price, discount percent and discount amount.
 */
package com.wellarix.model.dto.cart

import com.squareup.moshi.Json as i_2

data class CartItemExtensionAttributes(
    @i_2(name = "auto_add_rule_id") val autoAddRuleId: Int?,
    @i_2(name = "auto_add_product_final_price") val autoAddProductFinalPrice: Int?,
    @i_2(name = "auto_add_discount_percent") val autoAddDiscountPercent: Int?,
    @i_2(name = "auto_add_discount_amount") val autoAddDiscountAmount: Int?,
    @i_2(name = "special_offer_rule_id") val specialOfferRuleId: Int?,
    @i_2(name = "special_offer_product_final_price") val specialOfferProductFinalPrice: Int?,
    @i_2(name = "special_offer_discount_percent") val specialOfferDiscountPercent: Int?,
    @i_2(name = "special_offer_discount_amount") val specialOfferDiscountAmount: Int?
)
