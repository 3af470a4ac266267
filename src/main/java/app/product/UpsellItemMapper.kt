/*
 * Turns an upsell catalog item into a navigation message plus a result pair. For simple,
 * configurable and bundle items, it sends the presenter an open event chosen by the type of
 * productInfo.catalogItemInfo. Each event is tagged with the UpsellProducts origin text, and the
 * item's itemId is returned paired with that info's name. Any other item type sends nothing and
 * yields 0 to "".
 */
package app.product

import app.config.CategoryOpen
import app.config.AccessoryOpenEvent
import app.config.ProductListOpen
import bundle.BundleProductItem
import bundle.CatalogItem
import bundle.ConfigurableProductItem
import bundle.SimpleProductItem
import com.wellarix.data.analytics.OpenedFrom.ProductInfoOpenedFrom
import com.wellarix.domain.catalog.Accessory
import com.wellarix.domain.catalog.Capsule
import com.wellarix.domain.catalog.ConfigurableProduct

/**
 * Being a function type, it can be passed wherever a (CatalogItem) -> Pair<Int, String> is
 * expected.
 */
class UpsellItemMapper(val navigator: ProductPresenter) : (CatalogItem) -> Pair<Int, String> {

    override fun invoke(item: CatalogItem): Pair<Int, String> = when (item) {
        is SimpleProductItem -> {
            // For example, a Capsule sends CategoryOpen(itemId, origin) and then returns itemId to
            // its name; info matching none of the three types sends nothing but still returns the
            // pair.
            when (val catalogItemInfo = item.productInfo.catalogItemInfo) {
                is Capsule -> navigator.sendMessage2(CategoryOpen(item.itemId,
                    ProductInfoOpenedFrom.UpsellProducts.text))
                is Accessory -> navigator.sendMessage2(AccessoryOpenEvent(item.itemId,
                    ProductInfoOpenedFrom.UpsellProducts.text))
                is ConfigurableProduct -> navigator.sendMessage2(ProductListOpen(item.itemId,
                    ProductInfoOpenedFrom.UpsellProducts.text))
            }
            item.itemId to item.productInfo.catalogItemInfo.name
        }
        is ConfigurableProductItem -> {
            when (val catalogItemInfo = item.productInfo.catalogItemInfo) {
                is Capsule -> navigator.sendMessage2(CategoryOpen(item.itemId, ProductInfoOpenedFrom.UpsellProducts.text))
                is Accessory -> navigator.sendMessage2(AccessoryOpenEvent(item.itemId,
                    ProductInfoOpenedFrom.UpsellProducts.text))
                is ConfigurableProduct -> navigator.sendMessage2(ProductListOpen(item.itemId,
                    ProductInfoOpenedFrom.UpsellProducts.text))
            }
            item.itemId to item.productInfo.catalogItemInfo.name
        }
        is BundleProductItem -> {
            when (val catalogItemInfo = item.productInfo.catalogItemInfo) {
                is Capsule -> navigator.sendMessage2(CategoryOpen(item.itemId,
                    ProductInfoOpenedFrom.UpsellProducts.text))
                is Accessory -> navigator.sendMessage2(AccessoryOpenEvent(item.itemId,
                    ProductInfoOpenedFrom.UpsellProducts.text))
                is ConfigurableProduct -> navigator.sendMessage2(ProductListOpen(item.itemId,
                    ProductInfoOpenedFrom.UpsellProducts.text))
            }
            // The three item branches are identical, so a routing change must be made in each of
            // them.
            item.itemId to item.productInfo.catalogItemInfo.name
        }
        else -> 0 to ""
    }
}
