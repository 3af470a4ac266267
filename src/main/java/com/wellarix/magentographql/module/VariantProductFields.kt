/*
 * Selects a variant product's id, sku and name, plus its small image url through
 * VariantSmallImageFields.
 */
package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Field

object VariantProductFields : (Field) -> Unit {
    override fun invoke(field: Field) {
        field.field("id")
        field.field("sku")
        field.field("name")
        field.field("small_image", block = VariantSmallImageFields)
    }
}
