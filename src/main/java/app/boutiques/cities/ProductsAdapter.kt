package app.boutiques.cities

import app.cart.filter.FilterItemDelegate
import app.detail.item.ProductItemDelegate
import contactadapter.DiffItemAdapter
import io.reactivex.functions.Consumer

class ProductsAdapter : DiffItemAdapter, Consumer<List<Any>> {
    val type: Int

    constructor(type: Int) : super() {
        this.type = type
    }

    /**
     * Each emitted list replaces the adapter contents through submitList.
     */
    override fun accept(data: List<Any>) {
        submitList(data)
    }

    constructor(onProductSelect: (Any?) -> Unit, onQuantityClick: (Any?) -> Unit, onBundleInfoClicked: (Any?) -> Unit) : super() {
        // This constructor fixes type at 3 and registers the filter and product delegates; the
        // type-only constructor adds none here.
        type = 3
        registry.add(FilterItemDelegate(14))
        registry.add(FilterItemDelegate(12))
        registry.add(FilterItemDelegate(9))
        registry.add(FilterItemDelegate(8))
        registry.add(FilterItemDelegate(11))
        registry.add(FilterItemDelegate(10))
        registry.add(FilterItemDelegate(13))
        registry.add(ProductItemDelegate(onProductSelect, onQuantityClick, onBundleInfoClicked, 0))
    }
}
