/*
 * Selects a cart item's product data: type name, id, name and sku, plus nested image, category and
 * thumbnail selections, each filled by its own object.
 */
package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Field

object CartItemFields : (Field) -> Unit {
    override fun invoke(field: Field) {
        field.field("__typename")
        field.field("id")
        field.field("name")
        field.field("sku")
        field.field(
            "small_image",
            block = CartItemSmallImageUrlFields
        )
        field.field("categories", block = CartItemCategoriesFields)
        field.field("thumbnail", block = CartItemThumbnailFields)
        // Variant data is requested only through a fragment on ConfigurableProduct, so other
        // product types return none of it.
        field.inlineFragmentPartially(
            typeCondition = "ConfigurableProduct",
            block = ConfigurableProductFragment
        )
    }
}
