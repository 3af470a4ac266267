/*
 * Checks stock for the current cart. It takes the first cart emission and turns every item-info
 * entry into a product, cart-line and quantity request. It then returns the availability
 * validator's response.
 */
package com.wellarix.domain.cart.interactors

import io.reactivex.Single as a0_2
import com.wellarix.data.gateway.CheckQtyResponse
import com.wellarix.data.gateway.ProductsGateway

class CartCheckItemsAvailabilityInteractor(
    private val cartInteractor: CartInteractor,
    private val validateProductsAvailabilityInCartInteractor: ValidateProductsAvailabilityInCartInteractor
) {
    operator fun invoke(): a0_2<CheckQtyResponse> {
        // firstOrError fails if the cart stream completes without emitting.
        return cartInteractor.execute().firstOrError().map { cartResponse ->
            cartResponse.items.flatMap { item ->
                item.cartItemsInfo.map {
                    ProductsGateway.CheckQtyItems(it.productId, it.productCartId, it.quantity)
                }
            }
        }.flatMap { propagateChecked ->
            validateProductsAvailabilityInCartInteractor(propagateChecked)
        }
    }
}
