/*
 * Optional blocked and excluded lists, with every field defaulting to null when not supplied.
 */
package com.wellarix.domain.blocked

data class AndroidBlocked(
    val blocked_payment: List<String>? = null,
    val blocked_shipping: List<String>? = null,
    val exclude_categories: List<Long>? = null,
    val exclude_products: List<Long>? = null
)
