/*
 * Holds the numeric id configured for each attribute set, each 0 unless given, and exposes them as
 * a list or keyed by AttributeSet so callers can look up ids without naming fields.
 */
package com.wellarix.domain.catalog

data class CatalogAttributeSetIds(
    val b2bCapsules: Int = 0,
    val b2bMachines: Int = 0,
    val default: Int = 0,
    val migrationAccessories: Int = 0,
    val migrationAssortment: Int = 0,
    val migrationCapsules: Int = 0,
    val migrationDefault: Int = 0,
    val migrationMachines: Int = 0,
    val migrationWelcomeOffers: Int = 0,
    val recipes: Int = 0,
) {
    /**
     * Lists all ten ids in declaration order, migrationDefault included. Equal ids are kept, so
     * with the 0 defaults the list can repeat a number.
     */
    fun toList() =
        listOf(
            b2bCapsules,
            b2bMachines,
            default,
            migrationAccessories,
            migrationAssortment,
            migrationCapsules,
            migrationDefault,
            migrationMachines,
            migrationWelcomeOffers,
            recipes
        )

    /**
     * Keys each id by its AttributeSet. OTHER gets no entry, so looking it up in this map returns
     * null.
     */
    fun toMap() =
        mapOf(
            AttributeSet.B2B_CAPSULES to b2bCapsules,
            AttributeSet.B2B_MACHINES to b2bMachines,
            AttributeSet.DEFAULT to default,
            AttributeSet.MIGRATION_ACCESSORIES to migrationAccessories,
            AttributeSet.MIGRATION_ASSORTMENT to migrationAssortment,
            AttributeSet.MIGRATION_CAPSULES to migrationCapsules,
            AttributeSet.MIGRATION_DEFAULT to default,
            AttributeSet.MIGRATION_MACHINES to migrationMachines,
            AttributeSet.MIGRATION_WELCOME_OFFERS to migrationWelcomeOffers,
            AttributeSet.RECIPES to recipes
        )
}
