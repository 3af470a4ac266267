/*
 * Extension functions on WishlistViewModel that turn the loaded wishlist into list rows and handle
 * the screen's actions. toWishlistItems takes product infos and products, publishes whether the
 * list is empty, and groups products by cart group. It merges each product's matching infos and
 * then concatenates the sections in a fixed order through wishlistSection. onItemClick passes the
 * clicked product's info to the cart model, refresh reloads the wishlist with a progress flag, and
 * onContinueClick navigates to a capsule catalog taken from categoryIds.
 */
package app.wishlist

import app.config.CatalogOpen
import bundle.BundleProductItem
import bundle.CatalogItem
import bundle.ConfigurableProductItem
import bundle.SimpleProductItem
import com.wellarix.R
import com.wellarix.data.analytics.Firebase
import com.wellarix.data.analytics.OpenedFrom
import com.wellarix.domain.catalog.CategoryType
import com.wellarix.domain.catalog.Product
import com.wellarix.domain.catalog.getCartGroup
import com.wellarix.domain.product.ProductInfo
import com.wellarix.domain.product.ProductInfoGroup
import com.wellarix.domain.product.toCatalogItemsList
import com.wellarix.domain.product.toProductInfo
import com.wellarix.domain.product.withBundleOptionsInput
import me.dmdev.rxpm.bindProgress

// Groups the wishlist products by cart category and builds the sections in display order.
internal fun WishlistViewModel.toWishlistItems(data: Pair<List<ProductInfo>, List<Product>>): List<CatalogItem> {
    val (productInfos, products) = data
    // The emptiness flag is sent before any grouping, so the empty-state view follows the raw
    // product list and not the built sections.
    wishlistEmpty.consumer.accept(products.isEmpty())
    val groups = mutableMapOf<CategoryType, List<CatalogItem>>()
    // groupBy keeps the products of each group in their original list order.
    for ((type, typeProducts) in products.groupBy { it.getCartGroup() }) {
        // The matching ProductInfos (a machine's, one per colour) are used when they exist, as the first
        // with all their cart lines. Otherwise a fallback is built from the product itself, keeping its bundle options.
        val infos = typeProducts.map { product ->
            productInfos.filter { it.catalogItemInfo.id == product.id }.reduceOrNull { first, other -> first.copy(cartItemsInfo = first.cartItemsInfo + other.cartItemsInfo) }
                    ?: product.toProductInfo(emptyList(), false, null)
                            .withBundleOptionsInput(product.bundleOptions())
        }
        // The group's enum name is passed as the title argument, with an empty string as the
        // second argument.
        groups[type] = ProductInfoGroup(type.name, "", infos).toCatalogItemsList()
    }
    // The sections are copied into a read-only map before lookup.
    val sections = groups.toMap()
    val items = ArrayList<CatalogItem>()
    // The order of these calls fixes the order of sections on screen: capsules, then machines,
    // then accessories, then the rest.
    items.addAll(wishlistSection(sections, CategoryType.CAPSULES_ORIGINAL, R.string.wishlist_capsules_original))
    items.addAll(wishlistSection(sections, CategoryType.CAPSULES_VERTUO, R.string.wishlist_capsules_vertuo))
    items.addAll(wishlistSection(sections, CategoryType.MACHINES_ORIGINAL, R.string.wishlist_machines_original))
    items.addAll(wishlistSection(sections, CategoryType.MACHINES_VERTUO, R.string.wishlist_machines_vertuo))
    items.addAll(wishlistSection(sections, CategoryType.ACCESSORIES_ORIGINAL, R.string.wishlist_accessories))
    items.addAll(wishlistSection(sections, CategoryType.OTHER, R.string.wishlist_other))
    // The section is also looked up with a null type, under the same title as OTHER.
    items.addAll(wishlistSection(sections, null, R.string.wishlist_other))
    return items
}

internal fun WishlistViewModel.onItemClick(item: CatalogItem) {
    // The when has no else branch, so clicks on any other item type do nothing.
    when (item) {
        is SimpleProductItem -> cartPm.productAction.consumer.accept(item.productInfo)
        is ConfigurableProductItem -> cartPm.productAction.consumer.accept(item.productInfo)
        is BundleProductItem -> {
            // The analytics event is logged before the info is forwarded, and only for bundle
            // items.
            Firebase.offerAddToCart(item.productInfo.catalogItemInfo)
            cartPm.productAction.consumer.accept(item.productInfo)
        }
    }
}

internal fun WishlistViewModel.refresh() {
    // bindProgress drives refreshing while the call runs. Errors are printed and then turned into
    // completion, so subscribe needs no error handler.
    refreshWishlist.execute()
            .bindProgress(refreshing.consumer)
            .doOnError(WishlistFunctions.PRINT_STACK)
            .onErrorComplete()
            .subscribe()
}

// Opens the Vertuo capsules catalog, or the Original one when no Vertuo catalog is known.
internal fun WishlistViewModel.onContinueClick() {
    // 0 stands for an unknown id. If Vertuo is 0 and Original is 12, catalog 12 opens. If both are
    // 0, the function returns without navigating.
    var catalogId = categoryIds.valueOrNull?.get(CategoryType.CAPSULES_VERTUO) ?: 0
    val originalCatalogId = categoryIds.valueOrNull?.get(CategoryType.CAPSULES_ORIGINAL) ?: 0
    if (catalogId == 0) {
        if (originalCatalogId == 0) {
            return
        }
        catalogId = originalCatalogId
    }
    navigate(CatalogOpen(catalogId, null, null, OpenedFrom.CatalogOpenedFrom.WishList))
}

internal fun WishlistViewModel.onBundleInfoClick(item: BundleProductItem?) {
    bundleInfoDialog.show(item!!)
}
