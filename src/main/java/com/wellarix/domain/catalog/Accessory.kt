/*
 * Holds one catalog accessory as an immutable value that supplies every property the Product
 * interface declares, plus one extra text field. Because it is a data class, equality, hashing and
 * copy use all constructor values together, so two accessories with the same id but different
 * prices are not equal.
 */
package com.wellarix.domain.catalog

import com.wellarix.domain.catalog.price.DiscountPrice
import com.wellarix.domain.catalog.price.SpecialPrice
import com.wellarix.domain.models.OptionItem

/**
 * Only accessoryDescription goes beyond Product. Callers must handle null for the wishlist id,
 * sorting group fields, discount and special prices, descriptions, model links and option items,
 * while price is always present.
 */
data class Accessory(
        override val id: Int,
        override val uid: String,
        override val wishlistId: String?,
        override val sku: String,
        override val categoryTypes: List<CategoryType>,
        override val categoryIds: List<Int>,
        override val catalogAttributeSet: AttributeSet,
        override val name: String,
        override val isOutOfStock: Boolean,
        override val price: Double,
        override val sortingGroup: String?,
        override val sortingGroupId: Int?,
        override val sortingGroupPosition: Int?,
        override val thumbnail: Image,
        override val gallery: List<Image>,
        override val customCharacteristics: List<Characteristic>,
        override val discountPrice: DiscountPrice?,
        override val specialPrice: SpecialPrice?,
        override val type: ProductType,
        override val description: String?,
        override val shortDescription: String?,
        override val isNew: Boolean,
        override val sameModelLinks: List<ModelLink>?,
        val accessoryDescription: String?,
        override val virtualDiscountText: String?,
        override val virtualDiscountImage: String?,
        override val items: List<OptionItem>?,
        override val subscriptionAvailable: Boolean
) : Product
