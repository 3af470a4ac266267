/*
 * Selects the id, sku, name and small_image url of the product behind a variant.
 */
package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Field

object CartSimpleItemVariantProductField : (Field) -> Unit {
    override fun invoke(field: Field) {
        field.field("id")
        field.field("sku")
        field.field("name")
        field.field("small_image", block = CartSimpleItemVariantSmallImageUrlField)
    }
}
