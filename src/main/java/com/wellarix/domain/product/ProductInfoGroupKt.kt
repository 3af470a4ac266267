/*
 * Flattens a ProductInfoGroup into catalog list rows: an optional header, then one row per
 * product, picked by its product type. Bundle products have their option items split into tracked
 * ones (radio options with more than one choice) and all the rest. Each tracked item is paired
 * with the choices already stored on the product's first cart item.
 */
@file:JvmName("ProductInfoGroupKt")

package com.wellarix.domain.product

import bundle.BundleProductItem
import bundle.CatalogItem
import bundle.ConfigurableProductItem
import bundle.HeaderItem
import bundle.SimpleProductItem
import com.wellarix.domain.catalog.ProductType
import com.wellarix.domain.models.OptionItem

fun ProductInfoGroup.toCatalogItemsList(): List<CatalogItem> {
    val toReturn = mutableListOf<CatalogItem>()

    // An empty groupId gives no header row, and label is then unused.
    if (groupId.isNotEmpty()) {
        toReturn += HeaderItem(
            text = label,
            groupId = groupId
        )
    }

    for (products: ProductInfo in products) {
        // This when is used as a value, so it must cover every ProductType; a new type needs a
        // branch here.
        toReturn += when (products.catalogItemInfo.type) {
            ProductType.SIMPLE -> {
                SimpleProductItem(
                    id = products.catalogItemInfo.id,
                    productInfo = products
                )
            }

            ProductType.BUNDLE -> {
                val trackedOptions: List<OptionItem>
                val untrackedOptions: List<OptionItem>

                if (products.catalogItemInfo.items != null) {
                    // Example: a Radio item with 3 choices is tracked, while a Radio item with 1
                    // choice or any non-Radio item goes to the untracked list.
                    trackedOptions = products.catalogItemInfo.items!!.filter { it.type in listOf(OptionItem.Type.Radio) && it.options.size > 1 }
                    // List-minus-set removes every element equal to a tracked item, including
                    // duplicates.
                    untrackedOptions = products.catalogItemInfo.items!! - trackedOptions.toSet()
                } else {
                    trackedOptions = emptyList()
                    untrackedOptions = emptyList()
                }

                // The cart selection comes only from the first cart item, as (option id, value
                // ids) pairs. With no cart items, each tracked option is paired with an empty
                // selection.
                val product = BundleProductItem(
                    id = products.catalogItemInfo.id,
                    productInfo = products,
                    selectedOptions = trackedOptions.toOptions(products.cartItemsInfo.firstOrNull()?.selectedBundleOptions?.map { it.id to it.values.map { value -> value.id } } ?: emptyList()),
                    selectableOptions = trackedOptions,
                    extraSelections = untrackedOptions
                )
                product
            }

            // VIRTUAL, GIFT_CARD, DOWNLOADABLE and GROUPED products are shown with the same row
            // type as SIMPLE.
            ProductType.VIRTUAL -> {
                SimpleProductItem(
                    id = products.catalogItemInfo.id,
                    productInfo = products
                )
            }

            ProductType.CONFIGURABLE -> {
                ConfigurableProductItem(
                    id = products.catalogItemInfo.id,
                    productInfo = products
                )
            }

            ProductType.GIFT_CARD -> {
                SimpleProductItem(
                    id = products.catalogItemInfo.id,
                    productInfo = products
                )
            }

            ProductType.DOWNLOADABLE -> {
                SimpleProductItem(
                    id = products.catalogItemInfo.id,
                    productInfo = products
                )
            }

            ProductType.GROUPED -> {
                SimpleProductItem(
                    id = products.catalogItemInfo.id,
                    productInfo = products
                )
            }
        }
    }
    return toReturn
}

/**
 * Pairs each option item with the Option objects the cart selected for it, matched by optionId,
 * then by value id.
 */
private fun List<OptionItem>.toOptions(cartSelectedOptions: List<Pair<Int, List<Int>>>): List<Pair<OptionItem, List<OptionItem.Option>>> {
    return map { optionItem: OptionItem ->

        val itemId = optionItem.optionId
        val itemOptions = optionItem.options

        // The first pair with this id wins. An item the cart doesn't mention gets an empty list.
        val cartSelectedItemOptionsIds = cartSelectedOptions.find { it.first == itemId }?.second
        // Value ids absent from this item's options are dropped. For example, cart pair (7, [1,
        // 9]) with options 1 and 2 yields only option 1.
        val cartSelectedItemOptions = cartSelectedItemOptionsIds?.mapNotNull { optionId ->
            itemOptions.find { item: OptionItem.Option -> item.id == optionId }
        } ?: emptyList()

        optionItem to cartSelectedItemOptions
    }
}
