/*
 * Shows a similar-products row as a horizontal list: the constructor builds the card adapter once
 * for the holder, the init block attaches it to the binding's content view, and each bindItem call
 * only hands the adapter the new row's products. Select and quantity clicks on any card, of
 * whichever card kind, end up in the same ProductItemDelegate callbacks.
 */
package app.detail.item

import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.BottomSheetBinding
import app.catalog.filter.FilterItemsAdapter
import app.productselection.ConfigurableProductDelegate
import bundle.CatalogItem
import contactadapter.ItemViewHolder
import productlist.ProductAdapterDelegate

/**
 * The similar-products row of a product screen (ProductItemDelegate kind 0,
 * item_product_similar_products): the item's products as catalogue cards in a horizontal list,
 * whose clicks go to the delegate's callbacks.
 */
class SimilarProductsViewHolder(delegate: ProductItemDelegate, val binding: BottomSheetBinding) : ItemViewHolder(binding.root) {

    private val products = FilterItemsAdapter(3).apply {
        // Shared by all three card kinds, so a card's select click always reaches onBundleClick
        // and a quantity click always reaches onQuantityClick.
        val onProductSelect: (CatalogItem) -> Unit = { delegate.onBundleClick(it) }
        val onQuantityClick: (CatalogItem) -> Unit = { delegate.onQuantityClick(it) }
        d.a(ProductAdapterDelegate(onProductSelect, onQuantityClick))
        d.a(ConfigurableProductDelegate(onProductSelect))
        d.a(ProductItemDelegate(onProductSelect, onQuantityClick, { item: Any? -> delegate.onBundleExtraSelectionClick(item) }, 1))
    }

    init {
        // The binding's content view must be a RecyclerView, or construction fails with a
        // ClassCastException.
        val list = binding.content as androidx.recyclerview.widget.RecyclerView
        list.layoutManager = LinearLayoutManager(list.context, LinearLayoutManager.HORIZONTAL, false)
        list.adapter = products
    }

    override fun bindItem(item: Any) {
        // The bound item must be a SimilarProductsItem; any other row type throws here.
        products.accept((item as SimilarProductsItem).items)
    }
}
