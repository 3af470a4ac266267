package app.catalog

import com.wellarix.domain.catalog.CatalogCategoryIds
import com.wellarix.domain.catalog.CategoryType

/**
 * Function used to convert raw [CatalogCategoryIds] into a Map of ids.
 */
class CategoryIdsToMap : (CatalogCategoryIds) -> Map<CategoryType, Int> {
    /**
     * This only delegates to toMap, with no filtering or renaming of ids.
     */
    override fun invoke(catalogCategoryIds: CatalogCategoryIds): Map<CategoryType, Int> =
        catalogCategoryIds.toMap()
}
