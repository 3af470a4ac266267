/*
 * Maps ProductGraph.VariantItem and its nested product and attributes into the domain VariantItem,
 * converting images, price range and attributes with their own mappers and copying the other
 * fields unchanged.
 */
package com.wellarix.domain.models

import com.wellarix.domain.catalog.toImage
import com.wellarix.magentographql.entity.Product as ProductGraph

fun ProductGraph.VariantItem.Product.toProduct() = VariantItem.Product(
    name = name,
    mediaGallery = mediaGallery.map { it.toImage() },
    sku = sku,
    id = id,
    priceRange = priceRange.toPriceRange(),
    stockStatus = stockStatus
)

fun ProductGraph.VariantItem.Attribute.toAttribute() = VariantItem.Attribute(
    code = code,
    valueIndex = valueIndex
)

fun ProductGraph.VariantItem.toVariantItem() = VariantItem(
    product = product.toProduct(),
    attributes = attributes.map { it.toAttribute() }
)
