/*
 * Holds mutable category ids for the Original and Vertuo variants of capsules, machines and
 * accessories, each 0 until set, and exposes them as a list or as a map keyed by CategoryType.
 */
package com.wellarix.domain.catalog

data class CatalogCategoryIds(
    var accessoriesOriginal: Int = 0,
    var accessoriesVertuo: Int = 0,
    var capsulesOriginal: Int = 0,
    var capsulesVertuo: Int = 0,
    var machinesOriginal: Int = 0,
    var machinesVertuo: Int = 0
) {
    /**
     * The list runs capsules, machines, accessories, with Original before Vertuo, which differs
     * from the constructor order, so positional callers get this order.
     */
    fun toList() =
        listOf(
            capsulesOriginal,
            capsulesVertuo,
            machinesOriginal,
            machinesVertuo,
            accessoriesOriginal,
            accessoriesVertuo,
        )

    /**
     * Because the fields are var, both views read the values current at call time rather than at
     * construction.
     */
    fun toMap() =
        mapOf(
            CategoryType.CAPSULES_ORIGINAL to capsulesOriginal,
            CategoryType.CAPSULES_VERTUO to capsulesVertuo,
            CategoryType.MACHINES_ORIGINAL to machinesOriginal,
            CategoryType.MACHINES_VERTUO to machinesVertuo,
            CategoryType.ACCESSORIES_ORIGINAL to accessoriesOriginal,
            CategoryType.ACCESSORIES_VERTUO to accessoriesVertuo
        )
}
