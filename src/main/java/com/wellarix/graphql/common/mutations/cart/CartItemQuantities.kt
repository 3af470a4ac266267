package com.wellarix.graphql.common.mutations.cart

import com.wellarix.graphql.common.type.BundleOptionInput

/*
 * The cart keeps item quantities as whole numbers (Long); the mutations send them as the schema's
 * Float. These build each mutation from a whole-number quantity.
 */

fun AddCartItemSimpleMutation(cartId: String, sku: String, quantity: Long) =
    AddCartItemSimpleMutation(cartId, sku, quantity.toDouble())

fun AddCartItemSimpleNoPopUpMutation(cartId: String, sku: String, quantity: Long) =
    AddCartItemSimpleNoPopUpMutation(cartId, sku, quantity.toDouble())

/**
 * The inner call resolves to the class constructor only because its quantity argument is already a
 * Double; passing the Long through would select this same function again and recurse.
 */
fun AddCartItemBundleMutation(cartId: String, sku: String, quantity: Long, bundleOptions: List<BundleOptionInput?>) =
    AddCartItemBundleMutation(cartId, sku, quantity.toDouble(), bundleOptions)

fun AddCartItemBundleNoPopUpMutation(cartId: String, sku: String, quantity: Long, bundleOptions: List<BundleOptionInput?>) =
    AddCartItemBundleNoPopUpMutation(cartId, sku, quantity.toDouble(), bundleOptions)

fun AddCartItemConfigurableMutation(
    cartId: String, sku: String, variantSku: String, optionValue: String, optionIndex: Int, quantity: Long
) = AddCartItemConfigurableMutation(cartId, sku, variantSku, optionValue, optionIndex, quantity.toDouble())

fun AddCartItemConfigurableNoPopUpMutation(
    cartId: String, sku: String, variantSku: String, optionValue: String, optionIndex: Int, quantity: Long
) = AddCartItemConfigurableNoPopUpMutation(cartId, sku, variantSku, optionValue, optionIndex, quantity.toDouble())

fun UpdateCartItemsMutation(cartId: String, itemId: Int, quantity: Long) =
    UpdateCartItemsMutation(cartId, itemId, quantity.toDouble())

fun UpdateCartItemsNoPopUpMutation(cartId: String, itemId: Int, quantity: Long) =
    UpdateCartItemsNoPopUpMutation(cartId, itemId, quantity.toDouble())
