/*
 * Selects option_label, value_label and value_id for each entry under a configurable cart item's
 * configurable_options.
 */
package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Field

internal object ConfigurableOptionFields : (Field) -> Unit {
    override fun invoke(field: Field) {
        field.field(name = "option_label")
        field.field(name = "value_label")
        field.field(name = "value_id")
    }
}
