/*
 * Selects the value and currency subfields of a money amount.
 */
package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Field

internal object AmountMoneySelection : (Field) -> Unit {
	override operator fun invoke(field: Field) {
		field.field("value")
		field.field("currency")
	}
}
