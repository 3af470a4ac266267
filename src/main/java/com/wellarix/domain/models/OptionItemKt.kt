/*
 * Converts the GraphQL entity's option group into the domain OptionItem by mapping each option,
 * its optional linked product with thumbnail image, and the type enum one-to-one; only
 * toOptionItem is public.
 */
package com.wellarix.domain.models

import com.wellarix.domain.catalog.toImage
import com.wellarix.magentographql.entity.Product

private fun Product.OptionItem.Option.toOption(): OptionItem.Option {
    // This is null when the option has no linked product, and the domain Option keeps that null.
    val product = product?.toProduct()

    return OptionItem.Option(
        id,
        isDefault,
        quantity,
        position,
        label,
        product
    )
}

fun Product.OptionItem.toOptionItem(): OptionItem {
    // A null source type becomes Other, so the domain model always has a type.
    val type = type?.toType() ?: OptionItem.Type.Other
    return OptionItem(
        optionId, type, title, options.map { it.toOption() })
}

private fun Product.OptionItem.Option.Product.toProduct(): OptionItem.Option.Product {
    return OptionItem.Option.Product(
        name, thumbnail.toImage()
    )
}

private fun Product.OptionItem.Type.toType(): OptionItem.Type {
    return when (this) {
        Product.OptionItem.Type.Radio -> OptionItem.Type.Radio
        Product.OptionItem.Type.Multi -> OptionItem.Type.Multi
        Product.OptionItem.Type.Other -> OptionItem.Type.Other
        Product.OptionItem.Type.Select -> OptionItem.Type.Select
        Product.OptionItem.Type.Checkbox -> OptionItem.Type.Checkbox
    }
}
