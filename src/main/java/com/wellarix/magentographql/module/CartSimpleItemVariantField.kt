/*
 * Selects each variant's product and attributes, with each sub-selection built by its own block
 * object.
 */
package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Field

object CartSimpleItemVariantField : (Field) -> Unit {
    override fun invoke(field: Field) {
        field.field("product", block = CartSimpleItemVariantProductField)
        field.field("attributes", block = CartSimpleItemVariantAttributeField)
    }
}
