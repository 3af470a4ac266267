/*
 * Turns raw catalog records into typed product models. mapToProduct routes each record by its
 * attribute set id to one of three mappers, and each mapper fills a constructor from fields shared
 * by all products followed by fields specific to its type. attrs, categoryTypes and the
 * attribute-set ids pass down unchanged to every mapper. Some values are resolved through attrs,
 * while others come straight from the record.
 */
package com.wellarix.domain.catalog

fun RawProduct.mapToConfigurableProduct(
    attrs: Map<String, Attribute>,
    categoryTypes: List<CategoryType>,
    attributeSetTypeIds: CatalogAttributeSetIds
): ConfigurableProduct {
    // Arguments are positional. The third is always null, and description and sku are each passed
    // twice, so a reordered or inserted constructor parameter would silently shift every later
    // value.
    return ConfigurableProduct(
        id,
        uid,
        null,
        sku,
        categoryTypes,
        categoryIds,
        AttributeSet[attributeSetId, attributeSetTypeIds],
        name,
        isOutOfStock,
        price,
        groupName,
        groupId,
        groupPosition,
        thumbnail,
        gallery,
        customCharacteristics(),
        discountPrice,
        specialPrice(),
        type,
        description,
        shortDescription,
        isNew,
        machineSameModels(),
        description,
        sku,
        weight,
        capsuleContainerCapacity,
        machineDimensions,
        machineWarranty(attrs),
        coffeeCups,
        coffeeVolumeControl,
        preheatingTime,
        waterTank,
        pressurePump,
        isMilk,
        virtualDiscountText(),
        virtualDiscountImageLink(),
        items,
        subscriptionAvailable,
    )
}

/**
 * attrs resolves cup sizes, taste, strength, sort and aromatic profile; other coffee fields come
 * straight from the record.
 */
fun RawProduct.mapToCoffeeCapsule(
    attrs: Map<String, Attribute>,
    categoryTypes: List<CategoryType>,
    attributeSetTypeIds: CatalogAttributeSetIds
): Capsule {
    // roastingNumber goes through toIntOrNull, so "3" becomes 3 while a null or non-numeric value
    // becomes null. coffeeAromaticProfile is passed once raw and again, last, resolved through
    // attrs.
    return Capsule(
        id,
        uid,
        null,
        sku,
        categoryTypes,
        categoryIds,
        AttributeSet[attributeSetId, attributeSetTypeIds],
        name,
        isOutOfStock,
        price,
        groupName,
        groupId,
        groupPosition,
        thumbnail,
        gallery,
        customCharacteristics(),
        discountPrice,
        specialPrice(),
        type,
        description,
        shortDescription,
        isNew,
        coffeeCupSizes(attrs),
        coffeeTasteIds(),
        coffeeTaste(attrs),
        coffeeStrength(attrs),
        body, // Capsule takes density (body), bitterness, sour (acidity)
        bitterness,
        acidity,
        roastingNumber?.toIntOrNull(),
        coffeeOrigin,
        coffeeSort(attrs),
        originDescription,
        roastingDescription,
        coffeeAromaticProfile,
        virtualDiscountText(),
        virtualDiscountImageLink(),
        items,
        subscriptionAvailable,
        coffeeAromaticProfile(attrs),
    )
}

/**
 * attrs is accepted here for the same signature as the other mappers but is not read.
 */
fun RawProduct.mapToAccessory(
    attrs: Map<String, Attribute>,
    categoryTypes: List<CategoryType>,
    attributeSetTypeIds: CatalogAttributeSetIds
): Accessory {
    // Accessory reuses machineSameModels and a second description but takes no machine specs or
    // coffee fields.
    return Accessory(
        id,
        uid,
        null,
        sku,
        categoryTypes,
        categoryIds,
        AttributeSet[attributeSetId, attributeSetTypeIds],
        name,
        isOutOfStock,
        price,
        groupName,
        groupId,
        groupPosition,
        thumbnail,
        gallery,
        customCharacteristics(),
        discountPrice,
        specialPrice(),
        type,
        description,
        shortDescription,
        isNew,
        machineSameModels(),
        description,
        virtualDiscountText(),
        virtualDiscountImageLink(),
        items,
        subscriptionAvailable,
    )
}

/**
 * Private, so it can only be called from this file. map keeps the input order and size, giving one
 * product per raw record.
 */
private fun List<RawProduct>.mapToProduct(
    attrs: Map<String, Attribute>,
    categoryTypes: List<CategoryType>,
    catalogAttributeSetIds: CatalogAttributeSetIds,
): List<Product> = map {
    // Check order decides overlaps: an id that passes both the accessory and machine checks
    // becomes an Accessory, and any id failing both, unknown ones included, becomes a Capsule.
    when {
        it.attributeSetId.isAccessory(catalogAttributeSetIds) -> it.mapToAccessory(
            attrs,
            categoryTypes,
            catalogAttributeSetIds
        )
        it.attributeSetId.isMachine(catalogAttributeSetIds) -> it.mapToConfigurableProduct(
            attrs,
            categoryTypes,
            catalogAttributeSetIds
        )
        else -> it.mapToCoffeeCapsule(attrs, categoryTypes, catalogAttributeSetIds)
    }
}
