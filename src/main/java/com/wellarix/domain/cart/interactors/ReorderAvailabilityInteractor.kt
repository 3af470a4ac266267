package com.wellarix.domain.cart.interactors

import io.reactivex.Single as a0_2
import com.wellarix.data.gateway.CheckQtyResponse
import com.wellarix.data.gateway.ProductsGateway
import com.wellarix.domain.catalog.interactors.ProductBySkuInteractor
import com.wellarix.domain.catalog.interactors.ProductsBySkuInteractor
import com.wellarix.domain.order.models.OrderInfoProduct

class ReorderAvailabilityInteractor(
    private val productBySkuInteractor: ProductBySkuInteractor,
    private val productsBySkuInteractor: ProductsBySkuInteractor,
    private val validateProductsAvailabilityInCartInteractor: ValidateProductsAvailabilityInCartInteractor
) {

    /**
     * The lines are checked once the catalogue is there and holds the order's products (those no category lists, as the
     * recycling bag, loaded into it as the basket's are): a product it does not hold is named as product 0.
     */
    fun execute(items: List<OrderInfoProduct>): a0_2<CheckQtyResponse> =
        productsBySkuInteractor.execute(items.map(OrderInfoProduct::sku)).flatMap { check(items) }

    private fun check(items: List<OrderInfoProduct>): a0_2<CheckQtyResponse> {
        return validateProductsAvailabilityInCartInteractor(items.map {
            val product = productBySkuInteractor.execute(it.sku)
            // A SKU with no matching product is still sent, with product id 0, so every order line
            // gets an availability check.
            ProductsGateway.CheckQtyItems(qty = it.quantity, itemId = null, productId = product?.id ?: 0)
        })
    }
}
