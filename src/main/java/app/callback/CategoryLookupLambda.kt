/*
 * Resolves the category type of one navigation entry against the given category ids, writes it
 * onto that same entry and returns the entry.
 */
package app.callback

import com.wellarix.domain.catalog.CatalogCategoryIds
import com.wellarix.domain.catalog.CategoryType

import kotlin.jvm.internal.Lambda

class CategoryLookupLambda(val entry: CatalogNavigationInfo) :
    Lambda<CatalogNavigationInfo>(1), Function1<CatalogCategoryIds, CatalogNavigationInfo> {

    override fun invoke(categoryIds: CatalogCategoryIds): CatalogNavigationInfo {
        // first() throws NoSuchElementException if CategoryType.get returns an empty list for the
        // single-id input.
        entry.categoryType = CategoryType.get(
            listOf(entry.categoryId),
            categoryIds
        ).first()
        return entry
    }
}
