/*
 * Selects available, total and their money forms, all as plain fields with no nested selections.
 */
package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Field

internal object AvailabilityTotalSelection : (Field) -> Unit {
	override operator fun invoke(field: Field) {
		field.field("available")
		field.field("available_money")
		field.field("total")
		field.field("total_money")
	}
}
