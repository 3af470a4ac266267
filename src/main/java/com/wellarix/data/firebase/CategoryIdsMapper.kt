/*
 * Wraps the extension mapToCatalogCategoryIds in a function object, so the conversion can be
 * passed wherever a mapping function is expected.
 */
package com.wellarix.data.firebase

import com.wellarix.data.firebase.dto.CategoryIds
import com.wellarix.data.firebase.dto.mapToCatalogCategoryIds
import com.wellarix.domain.catalog.CatalogCategoryIds

internal object CategoryIdsMapper : (CategoryIds) -> CatalogCategoryIds{
    override fun invoke(it: CategoryIds): CatalogCategoryIds {
        return it.mapToCatalogCategoryIds()
    }
}
