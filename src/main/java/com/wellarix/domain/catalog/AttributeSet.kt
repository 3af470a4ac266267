/*
 * Names the catalog's attribute sets and converts between each name and the numeric id set for it
 * in a CatalogAttributeSetIds. id maps a name to its number, and the companion get maps a number
 * back to a name. The is* checks group the names into accessory, coffee, machine and welcome-offer
 * kinds.
 */
package com.wellarix.domain.catalog

enum class AttributeSet {
    B2B_CAPSULES,
    B2B_MACHINES,
    DEFAULT,
    MIGRATION_ACCESSORIES,
    MIGRATION_ASSORTMENT,
    MIGRATION_CAPSULES,
    MIGRATION_DEFAULT,
    MIGRATION_MACHINES,
    MIGRATION_WELCOME_OFFERS,
    RECIPES,
    OTHER;

    /**
     * Reads this set's id from the given configuration, so the result depends on the
     * CatalogAttributeSetIds passed in and not on the enum itself.
     */
    fun id(subcategoryIds: CatalogAttributeSetIds): Int =
        when (this) {
            B2B_CAPSULES -> subcategoryIds.b2bCapsules
            B2B_MACHINES -> subcategoryIds.b2bMachines
            DEFAULT -> subcategoryIds.default

            MIGRATION_CAPSULES -> subcategoryIds.migrationCapsules
            MIGRATION_DEFAULT -> subcategoryIds.default
            MIGRATION_MACHINES -> subcategoryIds.migrationMachines
            MIGRATION_WELCOME_OFFERS -> subcategoryIds.migrationWelcomeOffers

            RECIPES -> subcategoryIds.recipes
            MIGRATION_ACCESSORIES -> subcategoryIds.migrationAccessories
            MIGRATION_ASSORTMENT -> subcategoryIds.migrationAssortment

            // OTHER has no configured id, so it reports -1.
            OTHER -> -1
        }

    fun isAccessory() = this == MIGRATION_ACCESSORIES

    /**
     * Welcome offers do not count as coffee here, unlike in the Int.isCoffee extension.
     */
    fun isCoffee() = this == B2B_CAPSULES || this == MIGRATION_CAPSULES

    fun isMachine() = this == B2B_MACHINES || this == MIGRATION_MACHINES

    fun isWelcomeOffer() = this == MIGRATION_WELCOME_OFFERS

    companion object {
        // The first matching id wins, so the order of the branches matters.
        operator fun get(id: Int?, ids: CatalogAttributeSetIds): AttributeSet =
            when (id) {
                // The ids are tested one after another against the configured fields. A null id
                // equals none of them, so it falls through to OTHER, and so does any id that is
                // not configured.
                ids.b2bCapsules -> B2B_CAPSULES
                ids.b2bMachines -> B2B_MACHINES
                ids.default -> DEFAULT
                ids.migrationAccessories -> MIGRATION_ACCESSORIES
                ids.migrationAssortment -> MIGRATION_ASSORTMENT
                ids.migrationCapsules -> MIGRATION_CAPSULES
                ids.default -> MIGRATION_DEFAULT
                ids.migrationMachines -> MIGRATION_MACHINES
                ids.migrationWelcomeOffers -> MIGRATION_WELCOME_OFFERS
                ids.recipes -> RECIPES

                else -> OTHER
            }
    }
}
