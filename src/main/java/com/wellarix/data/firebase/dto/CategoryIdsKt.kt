/*
 * Copies each CategoryIds field one-to-one into the domain CatalogCategoryIds, so zero defaults
 * pass through unchanged.
 */
@file:JvmName("CategoryIdsKt")

package com.wellarix.data.firebase.dto

import com.wellarix.domain.catalog.CatalogCategoryIds

fun CategoryIds.mapToCatalogCategoryIds() = CatalogCategoryIds(
    accessories_original = accessories_original,
    accessories_vertuo = accessories_vertuo,
    capsules_original = capsules_original,
    capsules_vertuo = capsules_vertuo,
    machines_original = machines_original,
    machines_vertuo = machines_vertuo
)
