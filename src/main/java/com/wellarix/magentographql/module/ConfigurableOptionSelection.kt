/*
 * Selects a chosen configurable option's option_label, value_label and value_id, all as plain
 * fields.
 */
package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Field

internal object ConfigurableOptionSelection : (Field) -> Unit {
	override operator fun invoke(field: Field) {
		field.field("option_label")
		field.field("value_label")
		field.field("value_id")
	}
}
