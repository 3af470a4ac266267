/*
 * Selects a cart product's type name, name, id, sku, image and categories, and adds variants only
 * when the product is a ConfigurableProduct.
 */
package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Field

internal object CartProductFields : (Field) -> Unit {
    override fun invoke(field: Field) {
        // __typename lets the response show which concrete product type matched.
        field.field(name = "__typename")
        field.field(name = "name")

        field.field(name = "id")
        field.field(name = "sku")
        field.field(name = "small_image", subField = CartSecondaryImageUrlFields)
        field.field(name = "categories", subField = CartSecondaryIdFields)

        field.inlineFragmentPartially(
            onType = "ConfigurableProduct",
            subField = ConfigurableProductFragmentFields,
        )
    }
}
