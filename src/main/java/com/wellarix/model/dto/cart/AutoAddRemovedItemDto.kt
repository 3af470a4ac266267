/*
 * Holds one cart item row parsed by Moshi, mapping the snake_case JSON keys quote_id, rule_id,
 * product_id and qty onto camelCase fields.
 */
package com.wellarix.model.dto.cart

import com.squareup.moshi.Json as i_2

data class AutoAddRemovedItemDto(
    val id: Int,
    @i_2(name = "quote_id") val quoteId: Int,
    @i_2(name = "rule_id") val ruleId: Int,
    @i_2(name = "product_id") val productId: Int,
    val name: String,
    @i_2(name = "qty") val quantity: Int,
    val sku: String
)
