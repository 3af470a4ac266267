package com.wellarix.domain.catalog

/**
 * The section a product is listed under (wishlist): its first category type, OTHER when it has
 * none; accessories of both ranges share one section.
 */
fun Product.getCartGroup(): CategoryType = when (val type = categoryTypes.firstOrNull() ?: CategoryType.OTHER) {
    CategoryType.ACCESSORIES_VERTUO -> CategoryType.ACCESSORIES_ORIGINAL
    else -> type
}
