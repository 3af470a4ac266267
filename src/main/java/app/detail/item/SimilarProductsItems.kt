package app.detail.item

import app.cart.filter.FilterItem
import bundle.CatalogItem

/**
 * The product screens' upsell list row: its items are the products' catalogue rows, which the
 * row's own list (SimilarProductsViewHolder) shows with the product row delegate.
 */
@Suppress("UNCHECKED_CAST")
fun SimilarProductsItem(listId: String, items: List<CatalogItem>): SimilarProductsItem =
    SimilarProductsItem(listId, items as List<FilterItem>)
