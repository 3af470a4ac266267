/*
 * Returns, as a Single, the products matching the given ids, taken from the first non-empty list
 * the gateway emits.
 */
package com.wellarix.domain.catalog.interactors

import io.reactivex.Single as a0_2
import com.wellarix.data.gateway.ProductsGateway
import com.wellarix.domain.catalog.Product

class ProductsByIdInteractor(private val productsGateway: ProductsGateway) {
    fun execute(ids: List<Int>): a0_2<List<Product>> {
        // Ids with no matching product are skipped rather than failing the Single.
        return productsGateway.productsChanges().filter(List<Product>::isNotEmpty).map(ProductsByIdFilter(ids)).firstOrError()
    }
}
