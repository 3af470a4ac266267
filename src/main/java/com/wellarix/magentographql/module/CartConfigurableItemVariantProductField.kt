/*
 * Selects the id, sku and name of a variant's product, plus its small_image url, which comes from
 * a separate block.
 */
package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Field

object CartConfigurableItemVariantProductField : (Field) -> Unit {
    override fun invoke(field: Field) {
        field.field("id")
        field.field("sku")
        field.field("name")
        field.field("small_image", block = CartConfigurableItemVariantProductSmallImageUrlField)
    }
}
