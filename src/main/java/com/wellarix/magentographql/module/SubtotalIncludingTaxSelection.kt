/*
 * Selects the value and currency subfields of the subtotal including tax.
 */
package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Field

internal object SubtotalIncludingTaxSelection : (Field) -> Unit {
	override operator fun invoke(field: Field) {
		field.field("value")
		field.field("currency")
	}
}
