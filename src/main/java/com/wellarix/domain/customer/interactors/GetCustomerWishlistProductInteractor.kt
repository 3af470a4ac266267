/*
 * Looks up one product by SKU in the customer wishlist and emits it as a Single.
 */
package com.wellarix.domain.customer.interactors

import io.reactivex.Single
import com.wellarix.data.gateway.CustomerWishlistGateway
import com.wellarix.domain.catalog.Product

class GetCustomerWishlistProductInteractor(private val customerWishlistGateway: CustomerWishlistGateway) {

    fun execute(sku: String): Single<Product> {
        // Takes the first list emitted while the gateway's value is non-null; if no product has
        // the SKU, first throws and the Single fails with NoSuchElementException.
        return customerWishlistGateway.changes().filter { customerWishlistGateway.value() != null }
                .map { it.first { it.sku == sku } }
                .firstOrError()
                .flatMap { Single.just(it) }
    }

}
