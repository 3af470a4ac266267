/*
 * Builds the products adapter by creating ProductsAdapter(3) and registering seven
 * FilterItemDelegate instances, each given a different number. A ProductItemDelegate that receives
 * the three click callbacks is registered last.
 */
package app.boutiques.cities

import app.cart.filter.FilterItemDelegate
import app.detail.item.ProductItemDelegate

/**
 * The products adapter of the product screens: type 3, with the filter and product delegates.
 */
fun ProductsAdapter(onProductSelect: (Any?) -> Unit, onQuantityClick: (Any?) -> Unit, onBundleInfoClicked: (Any?) -> Unit): ProductsAdapter =
    ProductsAdapter(3).apply {
        registry.add(FilterItemDelegate(14))
        registry.add(FilterItemDelegate(12))
        registry.add(FilterItemDelegate(9))
        registry.add(FilterItemDelegate(8))
        registry.add(FilterItemDelegate(11))
        registry.add(FilterItemDelegate(10))
        registry.add(FilterItemDelegate(13))
        registry.add(ProductItemDelegate(onProductSelect, onQuantityClick, onBundleInfoClicked, 0))
    }
