/*
 * Selects label, code and value_index for each attribute of a configurable item's variant.
 */
package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Field

object CartConfigurableItemVariantAttributeField : (Field) -> Unit {
    override fun invoke(field: Field) {
        field.field("label")
        field.field("code")
        field.field("value_index")
    }
}
