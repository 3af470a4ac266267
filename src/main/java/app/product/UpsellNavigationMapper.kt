/*
 * Handles a tap on an upsell catalog item. It navigates according to the kind of the item's
 * catalog info and returns the item's id and name. Capsules open a category, accessories open an
 * accessory screen and configurable products open a product list, each tagged with the
 * UpsellProducts origin text. Catalog info of any other kind opens nothing, but the pair is still
 * returned. An unknown item type returns Pair(0, "") without navigating.
 */
package app.product

import com.wellarix.data.analytics.OpenedFrom
import com.wellarix.domain.catalog.Accessory
import com.wellarix.domain.catalog.Capsule
import com.wellarix.domain.catalog.ConfigurableProduct

import bundle.BundleProductItem
import bundle.CatalogItem
import bundle.ConfigurableProductItem
import bundle.SimpleProductItem
import app.config.AccessoryOpenEvent
import app.config.CategoryOpen
import app.config.ProductListOpen
import app.address.BasePresentationModel as DetailPresenter

class UpsellNavigationMapper(
    val navigator: DetailPresenter,
) : Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
        // Anything other than a CatalogItem fails with ClassCastException here.
        val item = p0 as CatalogItem
        val navigator = this.navigator
        // The three item kinds share identical handling, and only the smart-cast type differs.
        return when (item) {
            is SimpleProductItem -> {
                // The branch depends on the catalog info's type, not on the item's wrapper type.
                when (item.productInfo.catalogItemInfo) {
                    is Capsule -> {
                        navigator.navigate(CategoryOpen(item.itemId, OpenedFrom.ProductInfoOpenedFrom.UpsellProducts.text))
                    }

                    is Accessory -> {
                        navigator.navigate(AccessoryOpenEvent(item.itemId, OpenedFrom.ProductInfoOpenedFrom.UpsellProducts.text))
                    }

                    is ConfigurableProduct -> {
                        navigator.navigate(ProductListOpen(item.itemId, OpenedFrom.ProductInfoOpenedFrom.UpsellProducts.text))
                    }
                }
                // The pair order is (id, name), so id 42 named "Lungo" gives Pair(42, "Lungo").
                Pair(item.itemId, item.productInfo.catalogItemInfo.name)
            }

            is ConfigurableProductItem -> {
                when (item.productInfo.catalogItemInfo) {
                    is Capsule -> {
                        navigator.navigate(CategoryOpen(item.itemId, OpenedFrom.ProductInfoOpenedFrom.UpsellProducts.text))
                    }

                    is Accessory -> {
                        navigator.navigate(AccessoryOpenEvent(item.itemId, OpenedFrom.ProductInfoOpenedFrom.UpsellProducts.text))
                    }

                    is ConfigurableProduct -> {
                        navigator.navigate(ProductListOpen(item.itemId, OpenedFrom.ProductInfoOpenedFrom.UpsellProducts.text))
                    }
                }
                Pair(item.itemId, item.productInfo.catalogItemInfo.name)
            }

            is BundleProductItem -> {
                when (item.productInfo.catalogItemInfo) {
                    is Capsule -> {
                        navigator.navigate(CategoryOpen(item.itemId, OpenedFrom.ProductInfoOpenedFrom.UpsellProducts.text))
                    }

                    is Accessory -> {
                        navigator.navigate(AccessoryOpenEvent(item.itemId, OpenedFrom.ProductInfoOpenedFrom.UpsellProducts.text))
                    }

                    is ConfigurableProduct -> {
                        navigator.navigate(ProductListOpen(item.itemId, OpenedFrom.ProductInfoOpenedFrom.UpsellProducts.text))
                    }
                }
                Pair(item.itemId, item.productInfo.catalogItemInfo.name)
            }

            else -> Pair(0, "")
        }
    }
}
