/*
 * Converts a GraphQL Product entity into the domain RawProduct in a single expression, flattening
 * nested prices, categories, media, options and variants. Most fields copy straight across. A few
 * are normalized: a missing attributeSetId becomes -1, string taste ratings become Int or null,
 * and integer flags become booleans. The category with the highest level supplies the group
 * position, name and id.
 */
package com.wellarix.data.backend.dto

import com.wellarix.domain.catalog.ProductType
import com.wellarix.domain.catalog.RawProduct
import com.wellarix.domain.catalog.price.DiscountPrice
import com.wellarix.domain.catalog.toImage
import com.wellarix.domain.models.toConfigurableOption
import com.wellarix.domain.models.toOptionItem
import com.wellarix.domain.models.toVariantItem
import com.wellarix.magentographql.entity.Product

/**
 * The base price is the regular price of the minimum price range. When categories is empty,
 * maxByOrNull returns null, so all three group fields become null.
 */
fun Product.mapToRawProduct() = RawProduct(
    id = id,
    uid = uid,
    sku = sku,
    categoryIds = categories.map { it.id },
    attributeSetId = attributeSetId ?: -1,
    name = name,
    isOutOfStock = stockStatus == Product.StockStatus.OutOfStock,
    price = priceRange.minimumPrice.regularPrice.value,
    weight = weight?.toFloat(),
    thumbnail = thumbnail.toImage(),
    gallery = mediaGallery.map { it.toImage() },
    type = ProductType.fromTypeName(__typename),
    specialFromDate = specialFromDate,
    specialPrice = specialPrice,
    specialToDate = specialToDate,
    description = description.html,
    shortDescription = shortDescription?.html,
    origin = origin,
    roastingNumber = roastingLabel,
    roastingDescription = roasting,
    bitterness = bitterness?.toIntOrNull(),
    acidity = acidity?.toIntOrNull(),
    body = body?.toIntOrNull(),
    machineDimensions = machineDimensions,
    capsuleContainerCapacity = macCapsuleContainerCapacity,
    coffeeCups = machineCoffeeCups,
    coffeeVolumeControl = coffeeVolumeControl,
    preheatingTime = machinePreheatingTime,
    waterTank = machineWaterTank,
    pressurePump = pressurePump,
    coffeeOrigin = countryOrigin,
    // Only a real, non-zero discount on the final price yields a DiscountPrice
    discountPrice = priceRange.minimumPrice.run {
        // The check uses exact Double equality. For example, regular 5.0 and final 4.2 pass 4.2
        // on. Regular 5.0 and final 5.0 give null, and so does a final price of 0.0.
        run { if (regularPrice.value == finalPrice.value || finalPrice.value == 0.0) null else finalPrice }?.value
    }?.let {
        // The Double is narrowed to Float, and every discount built here is marked relevant.
        DiscountPrice(it.toFloat(), isRelevant = true)
    },
    aromaticFilter = aromaticFilter,
    aromaticProfile = aromaticProfile,
    coffeeAromaticProfile = coffeeAromaticProfile,
    intensity = intensity,
    groupPosition = categories.maxByOrNull { it.level }?.position,
    groupName = categories.maxByOrNull { it.level }?.name,
    groupId = categories.maxByOrNull { it.level }?.id,
    machineRange = machineRange,
    cupSize = cupSize,
    cupSizeDup = cupSizeDup,
    configurableOption = configurableOptions.map { it.toConfigurableOption() },
    variants = variants.map { it.toVariantItem() },
    isNew = this.newFromDate != null,
    isMilk = this.isMilk == 1,
    vertuoPart = RawProduct.VertuoPart(
        id = id,
        vertuoCupSize = vertoCupSize,
    ),
    items = this.items.map { it.toOptionItem() },
    originDescription = originDescription,
    subscriptionAvailable = this.subscriptionAvailable.let { it != null && it == 1 }
)
