/*
 * Factory functions whose parameter names follow the snake_case node keys, so mappers can call
 * them with named arguments that match those keys. Each one forwards its arguments unchanged, in
 * the same order, to the domain constructor of the same name. The two loyalty factories each wrap
 * their given values.
 */
package com.wellarix.data.firebase.dto

import com.wellarix.domain.banners.CatalogBanner
import com.wellarix.domain.banners.LoyaltyBanner
import com.wellarix.domain.banners.LoyaltyGuruBanner
import com.wellarix.domain.banners.LoyaltyPopUp
import com.wellarix.domain.catalog.CatalogAttributeSetIds
import com.wellarix.domain.catalog.CatalogCategoryIds
import java.util.Date

// The domain models built under the node field names that the mappers of this package use.

fun CatalogAttributeSetIds(
    b2b_capsules: Int,
    b2b_machines: Int,
    default: Int,
    migration_accessories: Int,
    migration_assortment: Int,
    migration_capsules: Int,
    migration_default: Int,
    migration_machines: Int,
    migration_welcome_offers: Int,
    recipes: Int
) = CatalogAttributeSetIds(
    b2b_capsules, b2b_machines, default, migration_accessories, migration_assortment,
    migration_capsules, migration_default, migration_machines, migration_welcome_offers, recipes
)

/**
 * Six category ids, original and vertuo for accessories, capsules and machines, kept in that
 * order.
 */
fun CatalogCategoryIds(
    accessories_original: Int,
    accessories_vertuo: Int,
    capsules_original: Int,
    capsules_vertuo: Int,
    machines_original: Int,
    machines_vertuo: Int
) = CatalogCategoryIds(
    accessories_original, accessories_vertuo, capsules_original, capsules_vertuo,
    machines_original, machines_vertuo
)

/**
 * publishDate and stopDate are nullable and pass through as they are.
 */
fun CatalogBanner(image: String, link: String, publishDate: Date?, stopDate: Date?) =
    CatalogBanner(image, link, publishDate, stopDate)

fun LoyaltyBanner(banner: String) = LoyaltyBanner(banner)

fun LoyaltyGuruBanner(banner: LoyaltyBanner, popUp: LoyaltyPopUp) = LoyaltyGuruBanner(banner, popUp)

val ImageTypesDto.optimalImageForNewsNavigation: String
    get() = getOptimalImageForNewsNavigation()

fun toDate(text: String): Date? = text.toDate()
