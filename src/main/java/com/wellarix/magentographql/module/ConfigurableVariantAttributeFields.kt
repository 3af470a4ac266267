/*
 * Selects the label, code and value_index of a configurable variant attribute, each as a plain
 * leaf field.
 */
package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Field

internal object ConfigurableVariantAttributeFields : (Field) -> Unit {
    override fun invoke(field: Field) {
        field.field(name = "label")
        field.field(name = "code")
        field.field(name = "value_index")
    }
}
