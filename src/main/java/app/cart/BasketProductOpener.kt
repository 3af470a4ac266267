/*
 * Turns a tapped basket product into a navigation event sent through the presenter's sendMessage2,
 * tagged with the Basket opened-from text. A null product, or a type other than SIMPLE, BUNDLE or
 * CONFIGURABLE, sends nothing. The three type branches do the same thing, so the event depends
 * only on the runtime class of catalogItemInfo: Capsule gives CategoryOpen, Accessory gives
 * AccessoryOpenEvent, and ConfigurableProduct gives ProductListOpen.
 */
package app.cart

import app.config.AccessoryOpenEvent
import app.config.CategoryOpen
import app.config.ProductListOpen
import com.wellarix.data.analytics.OpenedFrom
import com.wellarix.domain.catalog.Accessory
import com.wellarix.domain.catalog.Capsule
import com.wellarix.domain.catalog.ConfigurableProduct
import com.wellarix.domain.catalog.ProductType
import com.wellarix.domain.product.ProductInfo

/**
 * Implements the function type so an instance can be passed directly wherever a (ProductInfo?) ->
 * Unit callback is expected.
 */
internal class BasketProductOpener(private val viewModel: CartPresenter) : (ProductInfo?) -> Unit {

    override fun invoke(product: ProductInfo?) {
        // A null product returns at once without sending any event.
        if (product != null)
            // The type only decides whether an event is sent at all; the event class comes from
            // the item's runtime class below.
            when (product.catalogItemInfo.type) {
                ProductType.SIMPLE -> {
                    val catalogItemFromProduct = product.catalogItemInfo
                    // The inner when is a statement with no else, so a catalog item of any other
                    // class sends no event.
                    when (catalogItemFromProduct) {
                        is Capsule -> viewModel.sendMessage2(CategoryOpen(catalogItemFromProduct.id, OpenedFrom.ProductInfoOpenedFrom.Basket.text))
                        is Accessory -> viewModel.sendMessage2(AccessoryOpenEvent(catalogItemFromProduct.id, OpenedFrom.ProductInfoOpenedFrom.Basket.text))
                        is ConfigurableProduct -> viewModel.sendMessage2(ProductListOpen(catalogItemFromProduct.id, OpenedFrom.ProductInfoOpenedFrom.Basket.text))
                    }
                }
                // Same dispatch as SIMPLE, so a BUNDLE whose catalog item is a Capsule still opens
                // a category.
                ProductType.BUNDLE -> {
                    val catalogItemFromProduct = product.catalogItemInfo
                    when (catalogItemFromProduct) {
                        is Capsule -> viewModel.sendMessage2(CategoryOpen(catalogItemFromProduct.id, OpenedFrom.ProductInfoOpenedFrom.Basket.text))
                        is Accessory -> viewModel.sendMessage2(AccessoryOpenEvent(catalogItemFromProduct.id, OpenedFrom.ProductInfoOpenedFrom.Basket.text))
                        is ConfigurableProduct -> viewModel.sendMessage2(ProductListOpen(catalogItemFromProduct.id, OpenedFrom.ProductInfoOpenedFrom.Basket.text))
                    }
                }
                // Same dispatch again; a CONFIGURABLE type with an Accessory item opens the
                // accessory screen.
                ProductType.CONFIGURABLE -> {
                    val catalogItemFromProduct = product.catalogItemInfo
                    when (catalogItemFromProduct) {
                        is Capsule -> viewModel.sendMessage2(CategoryOpen(catalogItemFromProduct.id, OpenedFrom.ProductInfoOpenedFrom.Basket.text))
                        is Accessory -> viewModel.sendMessage2(AccessoryOpenEvent(catalogItemFromProduct.id, OpenedFrom.ProductInfoOpenedFrom.Basket.text))
                        is ConfigurableProduct -> viewModel.sendMessage2(ProductListOpen(catalogItemFromProduct.id, OpenedFrom.ProductInfoOpenedFrom.Basket.text))
                    }
                }
                else -> {}
            }
    }
}
