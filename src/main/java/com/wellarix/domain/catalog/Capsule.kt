/*
 * Models a coffee capsule as a catalog Product, combining the shared product fields (identity,
 * pricing, images, stock and sorting data) with capsule-specific coffee attributes. Being a data
 * class, its equality, hashing, copy and string form are built from the constructor parameters
 * only.
 */
package com.wellarix.domain.catalog

import com.wellarix.domain.catalog.price.DiscountPrice
import com.wellarix.domain.catalog.price.SpecialPrice
import com.wellarix.domain.models.OptionItem

/**
 * Every coffee-specific field is nullable, so a capsule lacking taste, strength or origin data
 * keeps null there rather than a default value.
 */
data class Capsule(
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
    val coffeeCupSizes: List<RawProduct.CupSize>?,
    val coffeeTasteIds: List<String>?,
    val coffeeTaste: String?,
    val coffeeStrength: Int?,
    val coffeeDensity: Int?,
    val coffeeBitterness: Int?,
    val coffeeSour: Int?,
    val coffeeRoastNumber: Int?,
    val coffeeOrigin: String?,
    val coffeeSort: String?,
    val coffeeOriginDescription: String?,
    val coffeeRoastDescription: String?,
    val coffeeAromaticDescription: String?,
    override val virtualDiscountText: String?,
    override val virtualDiscountImage: String?,
    override val items: List<OptionItem>?,
    override val subscriptionAvailable: Boolean,
    val coffeAromatic: String?
) : Product {
    // Declared in the body rather than the constructor, so equals, hashCode, copy and toString
    // ignore it; it starts as null and only this class can assign it.
    override var sameModelLinks: List<ModelLink>? = null
        private set
}
