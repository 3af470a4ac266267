/*
 * Passes the category id load straight through to CategoryIdsGateway, with no caching, retry or
 * error handling.
 */
package com.wellarix.domain.cart.interactors

import io.reactivex.Single
import com.wellarix.data.gateway.CategoryIdsGateway
import com.wellarix.domain.catalog.CatalogCategoryIds

class CategoryIdsInteractor(
    private val categoryIdsGateway: CategoryIdsGateway
) {
    fun execute(): Single<CatalogCategoryIds> = categoryIdsGateway.loadCategoriesIds()
}
