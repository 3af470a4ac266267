/*
 * One ordered product line, with its quantity, a price in integer cents, links, search terms and
 * category.
 */
package com.wellarix.data.backend.dto.payment

data class OrderItem(
    val name: String,
    val sku: String,
    val quantity: Int,
    val priceCents: Int,
    val imageUrl: String,
    val pageUrl: String,
    val searchTerms: List<String>,
    val category: String
)
