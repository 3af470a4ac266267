/*
 * Joins the upsell products loaded for an id with the cart stream, so each product carries its
 * cart details, an adding-to-cart flag and its first same-model link. combineLatest emits again
 * whenever the cart changes, once both sources have emitted.
 */
package com.wellarix.domain.catalog.interactors

import app.cart.data.RawCartInfo
import io.reactivex.Observable
import com.wellarix.data.gateway.ProductsGateway
import com.wellarix.domain.cart.interactors.CartInfoInteractor
import com.wellarix.domain.catalog.Product
import com.wellarix.domain.product.toProductInfo
import com.wellarix.extension.containsOf
import io.reactivex.functions.BiFunction
import cartinfo.getCartItemInfoForSku

class UpsellProductsInteractor(
    private val productsGateway: ProductsGateway,
    private val cartInfoInteractor: CartInfoInteractor
) {
    operator fun invoke(id: String): Observable<Pair<*, *>> {
        return Observable.combineLatest(productsGateway
                .loadUpsellProductsForId(id)
                .toObservable(),
            cartInfoInteractor.execute(),
            BiFunction { t1: Pair<*, *>, t2: RawCartInfo ->
                t1.first to (t1.second as Iterable<Product>).map { product ->
                    product.toProductInfo(
                        t2.getCartItemInfoForSku(product.sku, null, null),
                        // Looks for an active cart entry with the same SKU
                        t2.items.filter { it.isAddingToCart }.containsOf {
                            // An entry matches on an equal SKU plus one of these: the product has
                            // no same-model links, a link's variantId equals the entry's, or the
                            // entry has no variantId.
                            it.sku == product.sku && ((product.sameModelLinks?.containsOf { link -> link.variantId == it.variantId } ?: true) || it.variantId == null)
                        },
                        product.sameModelLinks?.firstOrNull()
                    )
                }
            })
    }
}
