/*
 * Selects the id and label of each entry under a bundle option's values.
 */
package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Field

internal object BundleOptionValueFields : (Field) -> Unit {
    override fun invoke(field: Field) {
        field.field(name = "id")
        field.field(name = "label")
    }
}
