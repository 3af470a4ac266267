/*
 * Function object that returns the first product whose id matches the stored one.
 */
package com.wellarix.domain.catalog.interactors

import com.wellarix.domain.catalog.Product

internal class ProductByIdSelector(private val id: Int) : (List<Product>) -> Product {
    /**
     * Throws when no product matches.
     */
    override fun invoke(products: List<Product>) = products.first { it.id == id }
}
