/*
 * Converts catalog category ids into an untyped map, which the presentation model reads by
 * CategoryType keys.
 */
package app.catalog.accessories

import com.wellarix.domain.catalog.CatalogCategoryIds

data object CategoryIdsMapper: ((CatalogCategoryIds) -> Map<*, *>){
    override operator fun invoke(input: CatalogCategoryIds): Map<*, *> = input.toMap()
}
