/*
 * Selects the value and currency subfields of an applied tax's amount.
 */
package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Field

internal object AppliedTaxMoneySelection : (Field) -> Unit {
	override operator fun invoke(field: Field) {
		field.field("value")
		field.field("currency")
	}
}
