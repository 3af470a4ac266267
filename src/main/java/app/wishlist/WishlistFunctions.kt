package app.wishlist

import app.boutiques.cities.ItemViewFactory
import app.cart.filter.FilterItemDelegate
import app.catalog.filter.FilterItemsAdapter
import app.detail.item.ProductItemDelegate
import bundle.BundleProductItem
import bundle.CatalogItem
import com.wellarix.domain.catalog.CatalogCategoryIds
import com.wellarix.domain.catalog.CategoryType
import productlist.ProductAdapterDelegate

internal fun constructFilterItemsAdapter(
        onProductSelect: (CatalogItem) -> Unit,
        onQuantityClick: (CatalogItem) -> Unit,
        onBundleInfoClicked: (BundleProductItem) -> Unit
): FilterItemsAdapter = FilterItemsAdapter(1).apply {
    // Every delegate gets the same click handlers, so a product opens the same way whichever
    // delegate draws it.
    delegates.add(FilterItemDelegate(17))
    delegates.add(ProductAdapterDelegate(onProductSelect, onQuantityClick))
    delegates.add(ItemViewFactory(onProductSelect, onQuantityClick))
    // Only this delegate gets the bundle info handler.
    delegates.add(ProductItemDelegate(onProductSelect, onQuantityClick, onBundleInfoClicked, 1))
}

object WishlistFunctions {
    /**
     * Used in refresh to log a failure before it is swallowed.
     */
    val PRINT_STACK: (Throwable) -> Unit = { it.printStackTrace() }

    val TO_MAP: (CatalogCategoryIds) -> Map<CategoryType, Int> = { it.toMap() }

    /**
     * True only for bundles with at least one extra selection.
     */
    val NON_EMPTY: (BundleProductItem) -> Boolean = { it.extraSelections.isNotEmpty() }
}
