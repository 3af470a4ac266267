/*
 * Builds the wishlist's row adapter and holds small lambdas shared by the wishlist code.
 * constructFilterItemsAdapter registers a header delegate plus delegates for simple, bundle and
 * configurable products, giving each the select callback. WishlistFunctions.PRINT_STACK is the
 * error logger used by refresh.
 */
package app.wishlist

import app.catalog.filter.FilterItemsAdapter
import app.detail.item.ProductItemDelegate
import app.productselection.ConfigurableProductDelegate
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
    delegates.add(WishlistHeaderDelegate())
    delegates.add(ProductAdapterDelegate(onProductSelect, onQuantityClick))
    // Bundle rows are the catalogue's, their sleeves chosen on the row.
    delegates.add(ProductItemDelegate(onProductSelect, onQuantityClick, onBundleInfoClicked, 1))
    // Configurable rows (machines) are the catalogue's too: their colours and description shown.
    delegates.add(ConfigurableProductDelegate(onProductSelect))
}

object WishlistFunctions {
    val PRINT_STACK: (Throwable) -> Unit = { it.printStackTrace() }

    /**
     * Converts the category ids into a map keyed by category type.
     */
    val TO_MAP: (CatalogCategoryIds) -> Map<CategoryType, Int> = { it.toMap() }

    /**
     * True when the bundle item has at least one extra selection.
     */
    val NON_EMPTY: (BundleProductItem) -> Boolean = { it.extraSelections.isNotEmpty() }
}
