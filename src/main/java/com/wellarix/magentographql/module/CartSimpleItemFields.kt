/*
 * Builds the selection for a simple cart item: scalar fields plus small_image and categories
 * sub-selections, with no thumbnail.
 */
package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Field

object CartSimpleItemFields : (Field) -> Unit {
    override fun invoke(field: Field) {
        field.field("__typename")
        field.field("name")
        field.field("id")
        field.field("sku")
        field.field("small_image", block = CartSimpleItemSmallImageUrlField)
        field.field("categories", block = CartSimpleItemCategoryIdField)
        // Variants are selected only when the item's type is ConfigurableProduct.
        field.inlineFragmentPartially("ConfigurableProduct", block = CartSimpleItemConfigurableFragment)
    }
}
