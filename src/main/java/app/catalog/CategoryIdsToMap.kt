package app.catalog

import com.wellarix.domain.catalog.CatalogCategoryIds

/**
 * Function used to convert raw [CatalogCategoryIds] into a Map of ids.
 */
class CategoryIdsToMap : (CatalogCategoryIds) -> Map<String, String> {
    /**
     * This only delegates to toMap, with no filtering or renaming of ids.
     */
    override fun invoke(catalogCategoryIds: CatalogCategoryIds): Map<String, String> =
        catalogCategoryIds.toMap()
}
