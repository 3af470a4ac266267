/*
 * Selects each variant's product details and its attribute list, with each built by its own block
 * object.
 */
package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Field

object CartConfigurableItemVariantField : (Field) -> Unit {
    override fun invoke(field: Field) {
        field.field("product", block = CartConfigurableItemVariantProductField)
        field.field("attributes", block = CartConfigurableItemVariantAttributeField)
    }
}
