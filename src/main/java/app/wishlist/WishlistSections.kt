package app.wishlist

import app.base.ErrorEvent
import app.config.AccessoryOpenEvent
import app.config.CategoryOpen
import app.config.ProductListOpen
import bundle.CatalogItem
import bundle.HeaderItem
import com.wellarix.data.analytics.OpenedFrom
import com.wellarix.domain.catalog.Accessory
import com.wellarix.domain.catalog.Capsule
import com.wellarix.domain.catalog.CategoryType
import com.wellarix.domain.catalog.ConfigurableProduct
import com.wellarix.domain.catalog.Product

/**
 * One section of the wishlist: a header with [title] above the rows of [type]; nothing when the
 * wishlist holds no product of that type.
 */
internal fun WishlistViewModel.wishlistSection(sections: Map<CategoryType, List<CatalogItem>>, type: CategoryType?, title: Int): List<CatalogItem> {
    val rows = type?.let { sections[it] }.orEmpty()
    if (rows.isEmpty()) return emptyList()
    return listOf(HeaderItem(text = resourceProvider.getString(title), groupId = type!!.name)) + rows
}

/** The screen that shows a product, by its catalogue class (as the product lists send it). */
internal fun productOpenMessage(product: Product): ErrorEvent? {
    val openedFrom = OpenedFrom.ProductInfoOpenedFrom.OrderScreen.text
    return when (product) {
        is Capsule -> CategoryOpen(product.id, openedFrom)
        is Accessory -> AccessoryOpenEvent(product.id, openedFrom)
        is ConfigurableProduct -> ProductListOpen(product.id, openedFrom)
        else -> null
    }
}
