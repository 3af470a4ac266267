/*
 * Reloads the product catalog through the products gateway and exposes completion as a
 * Completable.
 */
package com.wellarix.domain.catalog.interactors

import io.reactivex.Completable
import com.wellarix.data.gateway.ProductsGateway

class RefreshCatalogInteractor(
    private val productsGateway: ProductsGateway
) {

    fun execute(): Completable {
        return productsGateway.loadProducts()
    }

}
