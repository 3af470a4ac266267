/*
 * Maps the data-layer AttributeSetIds to the domain CatalogAttributeSetIds by copying all ten
 * fields by name without change.
 */
package com.wellarix.data.firebase.dto

import com.wellarix.domain.catalog.CatalogAttributeSetIds

/**
 * A new field on AttributeSetIds is dropped unless it is also passed here.
 */
fun AttributeSetIds.mapToCatalogSubcategoryIds() = CatalogAttributeSetIds(
    b2b_capsules = b2b_capsules,
    b2b_machines = b2b_machines,
    default = default,
    migration_accessories = migration_accessories,
    migration_assortment = migration_assortment,
    migration_capsules = migration_capsules,
    migration_default = migration_default,
    migration_machines = migration_machines,
    migration_welcome_offers = migration_welcome_offers,
    recipes = recipes
)
