/*
 * Function object that keeps only products whose ids appear in the given list, preserving their
 * input order.
 */
package com.wellarix.domain.catalog.interactors

import com.wellarix.domain.catalog.Product

internal class ProductsByIdFilter(private val ids: List<Int>) : (List<Product>) -> List<Product> {
    override fun invoke(products: List<Product>): List<Product> {
        return products.filter { ids.contains(it.id) }
    }
}
