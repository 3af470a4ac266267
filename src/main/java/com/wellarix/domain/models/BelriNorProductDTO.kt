package com.wellarix.domain.models

/**
 * Both fields are raw strings; BelriNorProduct holds the same pair as Int.
 */
data class BelriNorProductDTO(
    val qty: String,
    val product_id: String
)
