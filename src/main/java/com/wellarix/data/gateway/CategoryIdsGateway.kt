/*
 * Memoizes the Firebase category ids. The first loadCategoriesIds call wraps the source in cache()
 * and stores it, so later calls share one result until clear drops it.
 */
package com.wellarix.data.gateway

import io.reactivex.Single
import com.wellarix.data.firebase.FirebaseApi
import com.wellarix.domain.catalog.CatalogCategoryIds
import java.util.Objects

class CategoryIdsGateway(
    private val firebase: FirebaseApi
) {

    // Kept until clear() is called
    private var categoryIds: Single<CatalogCategoryIds>? = null

    fun clear() {
        categoryIds = null
    }

    fun loadCategoriesIds(): Single<CatalogCategoryIds> {
        return categoryIds ?: Objects.requireNonNull(firebase.categoryIds(), "source is null").cache().also {
            this.categoryIds = it
        }
    }
}
