package com.wellarix.domain.models

/**
 * Same pair as BelriNorProductDTO, but typed as Int rather than String.
 */
data class BelriNorProduct(
    val qty: Int,
    val product_id: Int
)
