/*
 * Synchronously finds the first product with a given SKU, or null when the gateway list is null or
 * has no match.
 */
package com.wellarix.domain.catalog.interactors

import com.wellarix.data.gateway.ProductsGateway
import com.wellarix.domain.catalog.Product

class ProductBySkuInteractor(private val productsGateway: ProductsGateway) {
    fun execute(sku: String): Product? = productsGateway.getProducts()?.find { it.sku == sku }
}
