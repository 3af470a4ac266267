/*
 * Selects a variant attribute's label, code and value_index fields.
 */
package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Field

object VariantAttributesFields : (Field) -> Unit {
    override fun invoke(field: Field) {
        field.field("label")
        field.field("code")
        field.field("value_index")
    }
}
