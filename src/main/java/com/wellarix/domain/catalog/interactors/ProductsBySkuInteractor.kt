/*
 * Finds products for the requested SKUs by waiting for the first non-empty product list from the
 * products gateway and keeping the entries whose SKU was asked for. Any requested SKU still
 * missing is loaded as a raw product, mapped with the loaded attributes and attribute set ids,
 * added back to the gateway, and appended to the result. If loading or mapping the missing ones
 * fails, the already listed products are returned alone.
 */
package com.wellarix.domain.catalog.interactors

import io.reactivex.Observable
import io.reactivex.Single
import com.wellarix.data.gateway.AttributesGateway
import com.wellarix.data.gateway.ProductsGateway
import com.wellarix.data.gateway.RawProductsGateway
import com.wellarix.domain.cart.interactors.AttributeSetIdsInteractor
import com.wellarix.domain.catalog.CategoryType
import com.wellarix.domain.catalog.Product
import com.wellarix.domain.catalog.RawProduct
import com.wellarix.domain.catalog.mapToCoffeeCapsule
import ok.ErrorLogger as CrashReporter

class ProductsBySkuInteractor(
    private val productsGateway: ProductsGateway,
    private val rawProductsGateway: RawProductsGateway,
    private val attributesGateway: AttributesGateway,
    private val attributeSetIdsInteractor: AttributeSetIdsInteractor
) {

    /**
     * @param skus SKUs of the requested {@link Product}s; those missing from the products gateway
     * are loaded and added to it
     */
    fun execute(skus: List<String>): Single<List<Product>> {
        // Empty lists are skipped; if the stream completes before a non-empty list arrives,
        // firstOrError emits NoSuchElementException, which the fallback further down does not
        // catch.
        return productsGateway.productsChanges().filter(List<Product>::isNotEmpty)
            .map { products ->
                products.filter { skus.contains(it.sku) }
            }
            .firstOrError()
            .flatMap { products ->
                val notListedProductsSkus =
                    skus - products.map { it.sku }.toSet()
                // Subtraction drops every occurrence of a listed SKU. For example, requesting [A,
                // B, C] with A and C listed leaves [B] to load; the result then holds the listed
                // products in gateway order followed by the loaded ones, not in request order.
                if (notListedProductsSkus.isEmpty()) {
                    Single.just(products)
                } else {
                    notListedProductsSkus.let { skus ->
                        loadNotListedRawProducts(skus)
                            .flatMap { rawProducts -> rawProductsToProducts(rawProducts = rawProducts) }
                            .doOnSuccess { notListedProducts ->
                                productsGateway.add(products = notListedProducts)
                            }
                            .map { notListedProducts -> products + notListedProducts }
                            // Falls back to the already listed products when loading the others fails
                            .onErrorReturn { products }
                    }
                }
            }

    }

    /**
     * Errors are reported to the crash reporter and then passed on, so execute still falls back to
     * the listed products.
     */
    private fun loadNotListedRawProducts(skus: List<String>) =
        rawProductsGateway.loadProductsBySkus(skus = skus, categoryId = -1)
            .doOnError { CrashReporter.report() }

    /**
     * Each source emits at most once, so combineLatest yields one pair after both have emitted,
     * and singleOrError turns it into a Single. Every raw product is mapped with the OTHER
     * category. A failure in either source fails the whole mapping.
     */
    private fun rawProductsToProducts(rawProducts: List<RawProduct>) =
        Observable.combineLatest(
            attributesGateway.loadAttributes().toObservable(),
            attributeSetIdsInteractor.execute().toObservable(),
            { attributes, subcategoryIds ->
                attributes to subcategoryIds
            }
        )
            .map { (attributes, subcategoryIds) ->
                rawProducts.map { rawProduct ->
                    rawProduct.mapToCoffeeCapsule(
                        attributes,
                        listOf(CategoryType.OTHER),
                        subcategoryIds
                    ) as Product
                }
            }
            .singleOrError()
}
