/*
 * Selects each variant's product and attributes, and hands each nested selection to its own
 * object.
 */
package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Field

object ConfigurableVariantFields : (Field) -> Unit {
    override fun invoke(field: Field) {
        field.field("product", block = VariantProductFields)
        field.field("attributes", block = VariantAttributesFields)
    }
}
