/*
 * Holds what is needed to add a product to a cart, with bundle options both as GraphQL input and
 * as domain objects.
 */
package com.wellarix.domain.cart

import com.wellarix.domain.catalog.ModelLink
import com.wellarix.domain.catalog.ProductType
import com.wellarix.graphql.common.type.BundleOptionInput
import app.cart.data.BundleOption

/**
 * Only ruleId has a default, so callers must pass model and bundleOptions, even when null.
 */
data class CartItemAdd(
    val sku: String,
    val quantity: Long,
    val bundleOptionInput: List<BundleOptionInput>,
    val type: ProductType,
    val ruleId: Int? = null,
    val model: ModelLink?,
    val bundleOptions: List<BundleOption>?,
)
