/*
 * Holds one catalog product as an immutable value that satisfies the Product contract and adds its
 * own machine-specific fields and an isMilk flag. It has no logic of its own: callers build it
 * with every value at once and read the fields through Product or directly. The discount and
 * special prices come from separate price types.
 */
package com.wellarix.domain.catalog

import com.wellarix.domain.catalog.price.DiscountPrice
import com.wellarix.domain.catalog.price.SpecialPrice
import com.wellarix.domain.models.OptionItem

/**
 * No parameter has a default, so every call site must pass all fields, with null where a value is
 * absent. Being a data class, equals, hashCode and copy cover all of them, including the extra
 * machine fields.
 */
data class ConfigurableProduct(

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
        val machineDescription: String?,
        val machineCode: String?,
        val machineWeight: Float?,
        val machineCapsulesCount: String?,
        val machineDimensions: String?,
        val machineWarranty: String?,
        val machineCoffeeCups: String?,
        val machineCoffeeVolumeControl: String?,
        val machinePreheatingTime: String?,
        val machineWaterTank: String?,
        val machinePressurePump: String?,
        val isMilk: Boolean,
        override val virtualDiscountText: String?,
        override val virtualDiscountImage: String?,
        override val items: List<OptionItem>?,
        override val subscriptionAvailable: Boolean
) : Product
