/*
 * Builds a live stream of ProductInfo for one product id by joining the product lookup with cart
 * state. Each new cart state re-emits the product with its matching cart items, an adding-to-cart
 * flag and the chosen same-model variant. combineLatest emits nothing until both the product and
 * the cart have emitted once. When isCartPresent reports false, a cart-free ProductInfo from a
 * separate product lookup is emitted first.
 */
package com.wellarix.domain.product

import app.cart.data.BundleOption
import app.cart.data.RawCartInfo
import io.reactivex.Observable
import com.wellarix.domain.cart.interactors.CartInfoInteractor
import com.wellarix.domain.catalog.Product
import com.wellarix.domain.catalog.interactors.ProductByIdInteractor
import com.wellarix.extension.containsOf
import io.reactivex.functions.BiFunction
import cartinfo.getCartItemInfoForSku

class ProductInfoByIdInteractor(
    private val productByIdInteractor: ProductByIdInteractor,
    private val cartInfoInteractor: CartInfoInteractor
) {

    fun execute(id: Int, variantId: Int? = null, bundleOptions: List<BundleOption>? = null): Observable<ProductInfo> {

        val sharedProduct = productByIdInteractor.execute(id).toObservable()

        val combined: Observable<ProductInfo> = Observable.combineLatest(
            sharedProduct,
            cartInfoInteractor.execute(),
            BiFunction<Product, RawCartInfo, ProductInfo> { product, cartInfo ->

                val cartItemsInfo = cartInfo.getCartItemInfoForSku(product.sku, variantId, bundleOptions)

                val items = cartInfo.items

                // True when any item still being added has this sku, and either the same variant
                // or no variant. For example, with variantId null and an item variant 5, both
                // tests fail.
                val isAddingToCart = items.filter { it.isAddingToCart }.containsOf {
                    it.sku == product.sku && (variantId == it.variantId || it.variantId == null)
                }

                // Stays null when no variantId is given, the product has no sameModelLinks, or no
                // link matches.
                val linkedVariant = variantId?.let { linkedVariantId ->
                    product.sameModelLinks?.find { it.variantId == linkedVariantId } }

                val productInfo = product.toProductInfo(cartItemsInfo, isAddingToCart, linkedVariant)

                productInfo
                    .withBundleOptionsInput(product.bundleOptions())
            }
        )

        // This is a separate lookup whose errors end it with no emissions, so the lead-in value
        // can never fail the whole stream.
        val toReturn = productByIdInteractor.execute(id).toObservable()
            .map { product ->

                val linkedVariant = variantId?.let { linkedVariantId -> product.sameModelLinks?.find { it.variantId == linkedVariantId } }

                product
                    .toProductInfo(emptyList(), false, linkedVariant)
                    .withBundleOptionsInput(product.bundleOptions())
            }
            .onErrorResumeNext(Observable.empty())

        // Without a cart, the product alone is emitted first, ahead of the cart-aware stream.
        val returnCombined = cartInfoInteractor.isCartPresent().flatMapObservable {
            // With a cart present, nothing is emitted before both sources have produced a value.
            if (it) {
                combined
            } else {
                combined
                    .startWith(toReturn.take(1))
            }
        }
        return returnCombined
    }
}
