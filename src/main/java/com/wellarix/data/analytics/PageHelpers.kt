package com.wellarix.data.analytics

import com.wellarix.domain.catalog.CategoryType
import com.wellarix.domain.catalog.Product

/**
 * The page_category of a catalogue page: "capsule", "machine" or "accessory".
 */
object PageCategoryHelper {
    fun pageCategoryFromType(categoryType: CategoryType): String = when {
        categoryType.isSleeve() -> "capsule"
        categoryType.isMachine() -> "machine"
        categoryType.isAccessory() -> "accessory"
        else -> Firebase.NA
    }
}

/**
 * The page_technology of a product page: the line of its first category.
 */
object PageTechnologyHelper {
    fun pageTechnologyFromProduct(product: Product): String =
        when (product.categoryTypes.firstOrNull()?.isOriginal()) {
            true -> "Original Line"
            false -> "Vertuo Line"
            null -> Firebase.NA
        }
}
