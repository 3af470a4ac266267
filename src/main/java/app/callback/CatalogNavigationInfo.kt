/*
 * Describes a catalog navigation target: category id, optional subcategory and product ids, an
 * optional category type and where it was opened from.
 */
package app.callback

import com.wellarix.data.analytics.OpenedFrom
import com.wellarix.domain.catalog.CategoryType

data class CatalogNavigationInfo(
    val categoryId: Int,
    val subcategoryId: Int?,
    val productId: Int?,
    var categoryType: CategoryType?,
    val openedFrom: OpenedFrom.CatalogOpenedFrom
) {
    /**
     * Leaves categoryType null, and CatalogNavigationHandler ignores navigation until it is
     * assigned.
     */
    constructor(
        categoryId: Int,
        subcategoryId: Int?,
        productId: Int?,
        openedFrom: OpenedFrom.CatalogOpenedFrom
    ) : this(categoryId, subcategoryId, productId, null, openedFrom)
}
