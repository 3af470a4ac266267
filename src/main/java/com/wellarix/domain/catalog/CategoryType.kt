/*
 * Sorts products into capsule, machine and accessory categories for the Original and Vertuo lines,
 * plus OTHER. It converts in both directions using a CatalogCategoryIds set. catalogId turns a
 * type into its configured id, and the companion's get turns a product's category ids into types.
 */
package com.wellarix.domain.catalog

enum class CategoryType {

    CAPSULES_ORIGINAL,
    CAPSULES_VERTUO,
    MACHINES_ORIGINAL,
    MACHINES_VERTUO,
    ACCESSORIES_ORIGINAL,
    ACCESSORIES_VERTUO,
    OTHER;

    /**
     * OTHER has no configured id, so it maps to the fixed OTHER_CATEGORY_ID.
     */
    fun catalogId(ids: CatalogCategoryIds) = when (this) {
        CAPSULES_ORIGINAL -> ids.capsulesOriginal
        CAPSULES_VERTUO -> ids.capsulesVertuo
        MACHINES_ORIGINAL -> ids.machinesOriginal
        MACHINES_VERTUO -> ids.machinesVertuo
        ACCESSORIES_ORIGINAL -> ids.accessoriesOriginal
        ACCESSORIES_VERTUO -> ids.accessoriesVertuo
        OTHER -> OTHER_CATEGORY_ID
    }

    companion object {

        /**
         * The result keeps the order of idsOfProduct, drops ids that match no configured category
         * and keeps duplicates. It never yields OTHER. If two configured ids are equal, the
         * earlier branch wins. Example: [ids.machinesVertuo, 42, ids.machinesVertuo] gives
         * [MACHINES_VERTUO, MACHINES_VERTUO] when 42 matches none.
         */
        operator fun get(idsOfProduct: List<Int>, ids: CatalogCategoryIds): List<CategoryType> {
            val result = mutableListOf<CategoryType>()

            idsOfProduct.forEach {
                val c = when (it) {
                    ids.capsulesOriginal -> CAPSULES_ORIGINAL
                    ids.capsulesVertuo -> CAPSULES_VERTUO
                    ids.machinesOriginal -> MACHINES_ORIGINAL
                    ids.machinesVertuo -> MACHINES_VERTUO
                    ids.accessoriesOriginal -> ACCESSORIES_ORIGINAL
                    ids.accessoriesVertuo -> ACCESSORIES_VERTUO
                    else -> null
                }
                c?.let {
                    result.add(c)
                }

            }
            return result
        }

        fun getOrOther(productIds: List<Int>, ids: CatalogCategoryIds): List<CategoryType> {
            val categories = get(productIds, ids)

            return categories
        }

        const val OTHER_CATEGORY_ID = -1
    }

    fun isSleeve() = this == CAPSULES_VERTUO || this == CAPSULES_ORIGINAL

    fun isMachine() = this == MACHINES_VERTUO || this == MACHINES_ORIGINAL

    fun isAccessory() = this == ACCESSORIES_VERTUO || this == ACCESSORIES_ORIGINAL

    fun isOriginal() =
        this == CAPSULES_ORIGINAL || this == MACHINES_ORIGINAL || this == ACCESSORIES_ORIGINAL
}
