/*
 * Builds the selection for a configurable cart item: scalar fields, plus image, category and
 * thumbnail sub-selections, each built by its own block object.
 */
package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Field

object CartConfigurableItemFields : (Field) -> Unit {
    override fun invoke(field: Field) {
        // __typename lets the response show which product type each item is.
        field.field("__typename")
        field.field("id")
        field.field("name")
        field.field("sku")
        field.field("small_image", block = CartConfigurableItemSmallImageUrlField)
        field.field("categories", block = CartConfigurableItemCategoryIdField)
        field.field("thumbnail", block = CartConfigurableItemThumbnailField)
        // Variants are selected only for items whose type is ConfigurableProduct.
        field.inlineFragmentPartially("ConfigurableProduct", block = CartConfigurableItemConfigurableFragment)
    }
}
