/*
 * Selects a variant product's id, sku and name, plus small_image with nested fields from
 * CartSecondaryNestedUrlFields.
 */
package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Field

internal object ConfigurableVariantProductFields : (Field) -> Unit {
    override fun invoke(field: Field) {
        field.field(name = "id")
        field.field(name = "sku")
        field.field(name = "name")
        field.field(name = "small_image", subField = CartSecondaryNestedUrlFields)
    }
}
