/*
 * Selects a bundle option's id, type and label, then nests the values selection built by
 * BundleOptionValueFields.
 */
package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Field

internal object BundleOptionFields : (Field) -> Unit {
    override fun invoke(field: Field) {
        field.field(name = "id")
        field.field(name = "type")
        field.field(name = "label")
        field.field(name = "values", subField = BundleOptionValueFields)
    }
}
