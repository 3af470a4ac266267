/*
 * Classifies a raw attribute-set id by comparing it with the configured ids, and treats a null
 * configuration as matching nothing.
 */
package com.wellarix.domain.catalog

fun Int.isAccessory(catalogAttributeSetIds: CatalogAttributeSetIds?) =
    catalogAttributeSetIds != null && this == catalogAttributeSetIds.migrationAccessories

/**
 * && binds tighter than ||, so each side is a full null-checked comparison. The id counts if it
 * equals either the B2B capsule id or the migration capsule id.
 */
fun Int.isCapsuleSleeve(catalogAttributeSetIds: CatalogAttributeSetIds?) =
    catalogAttributeSetIds != null && this == catalogAttributeSetIds.b2bCapsules ||
        catalogAttributeSetIds != null && this == catalogAttributeSetIds.migrationCapsules

/**
 * Coffee here covers capsule sleeves plus welcome offers, a wider group than
 * AttributeSet.isCoffee.
 */
fun Int.isCoffee(catalogAttributeSetIds: CatalogAttributeSetIds?) =
    isCapsuleSleeve(catalogAttributeSetIds) ||
        catalogAttributeSetIds != null && this == catalogAttributeSetIds.migrationWelcomeOffers

fun Int.isMachine(catalogAttributeSetIds: CatalogAttributeSetIds?) =
    catalogAttributeSetIds != null && this == catalogAttributeSetIds.b2bMachines ||
        catalogAttributeSetIds != null && this == catalogAttributeSetIds.migrationMachines

/**
 * With null ids this returns true, because isCapsuleSleeve is false for every id in that case.
 */
fun Int.isNotCapsuleSleeve(catalogAttributeSetIds: CatalogAttributeSetIds?) = !isCapsuleSleeve(catalogAttributeSetIds)

fun Int.isWelcomeOffer(catalogAttributeSetIds: CatalogAttributeSetIds?) =
    catalogAttributeSetIds != null && this == catalogAttributeSetIds.migrationWelcomeOffers
