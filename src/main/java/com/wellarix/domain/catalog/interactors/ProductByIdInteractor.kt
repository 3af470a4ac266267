/*
 * Resolves one product by id from the first non-empty product list the gateway emits.
 */
package com.wellarix.domain.catalog.interactors

import io.reactivex.Single as a0_2
import com.wellarix.data.gateway.ProductsGateway
import com.wellarix.domain.catalog.Product

class ProductByIdInteractor(private val productsGateway: ProductsGateway) {
    /**
     * The Single fails if no product in that list has the id.
     */
    fun execute(id: Int): a0_2<Product> =
        productsGateway.productsChanges().filter(List<Product>::isNotEmpty).map(ProductByIdSelector(id)).firstOrError()
}
