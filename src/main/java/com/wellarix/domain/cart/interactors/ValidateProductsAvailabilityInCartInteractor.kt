/*
 * Forwards product id and quantity lines unchanged to ProductsGateway.checkProductsAvailability
 * and returns its CheckQtyResponse; calling the instance as a function runs the check.
 */
package com.wellarix.domain.cart.interactors

import io.reactivex.Single as a0_2
import com.wellarix.data.gateway.CheckQtyResponse
import com.wellarix.data.gateway.ProductsGateway

class ValidateProductsAvailabilityInCartInteractor(
    private val productsGateway: ProductsGateway
) {
    operator fun invoke(productsAndQty: List<ProductsGateway.CheckQtyItems>): a0_2<CheckQtyResponse> =
        productsGateway.checkProductsAvailability(productsAndQty)
}
