/*
 * Describes a catalog product and derives prices and bundle request inputs from its fields.
 * discountPrice picks the reduced price in effect on a given day. actualPrice falls back to the
 * base price when none applies, and pastPrice returns the base price only while a reduction
 * applies. bundleOptions and includedSelectionOptions turn the option items into BundleOptionInput
 * lists grouped by quantity.
 */
package com.wellarix.domain.catalog

import com.wellarix.domain.catalog.price.DiscountPrice
import com.wellarix.domain.catalog.price.SpecialPrice
import com.wellarix.domain.models.OptionItem
import com.wellarix.graphql.common.type.BundleOptionInput
import java.util.Date

interface Product {
    val id: Int
    val categoryIds: List<Int>
    val uid: String
    val categoryTypes: List<CategoryType>
    val name: String
    val price: Double
    val specialPrice: SpecialPrice?
    val discountPrice: DiscountPrice?
    val sku: String
    val gallery: List<Image>
    val thumbnail: Image
    val description: String?
    val shortDescription: String?
    val customCharacteristics: List<Characteristic>
    val catalogAttributeSet: AttributeSet
    val isNew: Boolean
    val type: ProductType
    val sameModelLinks: List<ModelLink>?
    val wishlistId: String?
    val isOutOfStock: Boolean
    val subscriptionAvailable: Boolean
    val virtualDiscountText: String?
    val virtualDiscountImage: String?
    val items: List<OptionItem>?
    val sortingGroup: String?
    val sortingGroupId: Int?
    val sortingGroupPosition: Int?

    fun pastPrice(): Float? {
        val discountPrice = discountPrice()
        return if (discountPrice != null) price.toFloat() else null
    }

    /**
     * A relevant discountPrice wins. Otherwise the special price applies only strictly between
     * fromDate and toDate, because Date.after and Date.before exclude equality, so a day equal to
     * fromDate gets null.
     */
    fun discountPrice(day: Date = Date()): Float? {
        // Local copies are needed because interface properties cannot be smart-cast after the null
        // checks.
        val discountPrice = discountPrice
        val specialPrice = specialPrice
        return if (discountPrice != null && discountPrice.isRelevant) discountPrice.value
        else if (specialPrice != null && day.after(specialPrice.fromDate) && day.before(specialPrice.toDate)) specialPrice.value
        else null
    }

    fun actualPrice(): Float = this.discountPrice() ?: this.price.toFloat()

    /**
     * Each item yields one input per distinct quantity, listing its option ids as strings.
     * Example: item optionId 5 with options id 1 qty 1, id 2 qty 1 and id 3 qty 2 gives (5, 1.0,
     * ["1","2"]) and (5, 2.0, ["3"]). Null items gives an empty list.
     */
    fun bundleOptions(): List<BundleOptionInput> {
        val result = mutableListOf<BundleOptionInput>()
        items?.let {
            it.map { item ->
                item.options.groupBy { it.quantity }.map {
                    result.add(
                        BundleOptionInput(
                            id = item.optionId,
                            quantity = it.key.toDouble(),
                            value = it.value.map { it.id.toString() }
                        )
                    )
                }
            }
        }
        return result
    }

    fun includedSelectionOptions(): List<BundleOptionInput> {

        // Only the first Multi item is used. The fallback id 0 never appears in the result,
        // because with no such item the list stays empty.
        val item = items?.find { it.type == OptionItem.Type.Multi }
        val optionId = item?.optionId ?: 0

        val result = mutableListOf<BundleOptionInput>()
        item?.options?.let { options ->
            options.groupBy { it.quantity }.map {
                result.add(
                    BundleOptionInput(
                        id = optionId,
                        quantity = it.key.toDouble(),
                        value = it.value.map { it?.id.toString() }
                    )
                )
            }
        }
        return result.toMutableList()
    }

}
