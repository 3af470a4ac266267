/*
 * Exposes the gateway's product stream unchanged, so callers see every emitted list.
 */
package com.wellarix.domain.catalog.interactors

import com.wellarix.data.gateway.ProductsGateway

class ProductChangesInteractor(private val productsGateway: ProductsGateway) {
    fun execute() = productsGateway.productsChanges()
}
