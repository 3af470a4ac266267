/*
 * Integer attribute-set IDs, each defaulting to 0, so a missing value reads as 0 and a no-argument
 * constructor is generated.
 */
package com.wellarix.data.firebase.dto

data class AttributeSetIds(
    val b2b_capsules: Int =0,
    val b2b_machines: Int =0,
    val default: Int =0,
    val migration_accessories: Int =0,
    val migration_assortment: Int =0,
    val migration_capsules: Int =0,
    val migration_default: Int =0,
    val migration_machines: Int = 0,
    val migration_welcome_offers: Int =0,
    val recipes: Int =0
)
