/*
 * Selects a discount's label and amount, with money subfields from AmountMoneySelection.
 */
package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Field

internal object DiscountSelection : (Field) -> Unit {
	override operator fun invoke(field: Field) {
		field.field("label")
		field.field("amount", selections = AmountMoneySelection)
	}
}
