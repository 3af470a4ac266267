/*
 * Sends an open message for a chosen upsell product and returns it as an (itemId, name) pair.
 * SimpleProductItem, ConfigurableProductItem and BundleProductItem are handled alike. Each sends
 * one message through sendMessage2, chosen by the product's catalog type and tagged with the
 * UpsellProducts opened-from text. The pair has the shape that ProductInfoActions cases 1 and 3
 * take.
 */
package app.product

import bundle.CatalogItem
import bundle.ConfigurableProductItem
import bundle.BundleProductItem
import bundle.SimpleProductItem
import com.wellarix.data.analytics.OpenedFrom
import com.wellarix.domain.catalog.Accessory
import com.wellarix.domain.catalog.Capsule
import com.wellarix.domain.catalog.ConfigurableProduct
import app.config.AccessoryOpenEvent
import app.config.CategoryOpen
import app.config.ProductListOpen

class UpsellProductSelector(private val view: ProductCharacteristicsPm) : (Any?) -> Any? {
    override fun invoke(param: Any?): Any? {
        // A param that is not a CatalogItem fails this cast with ClassCastException.
        param as CatalogItem
        var name: String
        var productId: Int
        when (param) {
            is SimpleProductItem -> {
                productId = param.itemId
                // Capsules send CategoryOpen, accessories AccessoryOpenEvent and configurable
                // products ProductListOpen. Any other catalog type sends nothing, but the id and
                // name are still returned.
                when (param.productInfo.catalogItemInfo) {
                    is Capsule -> {
                        view.sendMessage2(CategoryOpen(productId, OpenedFrom.ProductInfoOpenedFrom.UpsellProducts.text))
                    }
                    is Accessory -> {
                        view.sendMessage2(AccessoryOpenEvent(productId, OpenedFrom.ProductInfoOpenedFrom.UpsellProducts.text))
                    }
                    is ConfigurableProduct -> {
                        view.sendMessage2(ProductListOpen(productId, OpenedFrom.ProductInfoOpenedFrom.UpsellProducts.text))
                    }
                }
                name = param.productInfo.catalogItemInfo.name
            }
            is ConfigurableProductItem -> {
                productId = param.itemId
                // Same mapping as for simple items.
                when (param.productInfo.catalogItemInfo) {
                    is Capsule -> {
                        view.sendMessage2(CategoryOpen(productId, OpenedFrom.ProductInfoOpenedFrom.UpsellProducts.text))
                    }
                    is Accessory -> {
                        view.sendMessage2(AccessoryOpenEvent(productId, OpenedFrom.ProductInfoOpenedFrom.UpsellProducts.text))
                    }
                    is ConfigurableProduct -> {
                        view.sendMessage2(ProductListOpen(productId, OpenedFrom.ProductInfoOpenedFrom.UpsellProducts.text))
                    }
                }
                name = param.productInfo.catalogItemInfo.name
            }
            is BundleProductItem -> {
                productId = param.itemId
                when (param.productInfo.catalogItemInfo) {
                    is Capsule -> {
                        view.sendMessage2(CategoryOpen(productId, OpenedFrom.ProductInfoOpenedFrom.UpsellProducts.text))
                    }
                    is Accessory -> {
                        view.sendMessage2(AccessoryOpenEvent(productId, OpenedFrom.ProductInfoOpenedFrom.UpsellProducts.text))
                    }
                    is ConfigurableProduct -> {
                        view.sendMessage2(ProductListOpen(productId, OpenedFrom.ProductInfoOpenedFrom.UpsellProducts.text))
                    }
                }
                name = param.productInfo.catalogItemInfo.name
            }
            else -> {
                // Any other kind of CatalogItem sends no message and yields (0, "").
                productId = 0
                name = ""
            }
        }
        // For example, a SimpleProductItem with itemId 42 wrapping a Capsule sends
        // CategoryOpen(42, ...) and returns Pair(42, its name).
        return Pair(productId, name)
    }
}
