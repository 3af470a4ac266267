/*
 * Selects an applied tax's label and its amount, with the amount's subfields taken from
 * AppliedTaxMoneySelection.
 */
package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Field

internal object AppliedTaxSelection : (Field) -> Unit {
	override operator fun invoke(field: Field) {
		field.field("label")
		field.field("amount", selections = AppliedTaxMoneySelection)
	}
}
