/*
 * Converts a GraphQL wishlist fragment into a CustomerWishlist, resolving each item's category
 * from the product category ids that the catalog ids also contain.
 */
package com.wellarix.data.backend.dto

import com.wellarix.domain.catalog.CatalogCategoryIds
import com.wellarix.domain.catalog.CategoryType
import com.wellarix.domain.customer.CustomerWishlist
import com.wellarix.domain.customer.WishlistItem
import com.wellarix.graphql.common.fragment.WishlistFragment

/**
 * E.g. categories [3, 7, 9] with ids [7, 9, 12] give [7, 9]; a missing product or category list
 * gives [-1], and no overlap gives an empty list.
 */
private fun WishlistFragment.Items_v2.categoryIds(ids: List<Int>): List<Int> =
    product?.categories?.let {
        // Null ids are dropped first; intersect also removes duplicates.
        it.map { inner -> inner?.id }.filterNotNull().intersect(ids).toList()
    } ?: listOf(-1)

fun WishlistFragment.toCustomerWishlist(ids: CatalogCategoryIds): CustomerWishlist {
    // Null entries in the fragment's item list are skipped
    val items = items_v2?.mapNotNull {
        it?.let { item ->
            WishlistItem(
                item.id.toInt(),
                item.product?.id ?: 0,
                item.product?.name ?: "",
                item.product?.sku ?: "",
                CategoryType.getOrOther(item.categoryIds(ids.toList()), ids),
                item.description ?: "",
                item.product?.small_image?.url ?: "",
                0.0f,
                item.product?.special_price?.toFloat() ?: 0.0f,
                item.product?.color.toString())
        }
    } ?: emptyList()

    // A null fragment id becomes an empty string.
    return CustomerWishlist(
        id = this.id ?: "",
        items = items)
}
