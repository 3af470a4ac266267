/*
 * Selects the totals block: discounts, applied taxes, both subtotals and the grand total. Each is
 * nested through its own selection object, and every money field ends in value and currency.
 */
package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Field

internal object TotalsSelection : (Field) -> Unit {
	override operator fun invoke(field: Field) {
		field.field("discounts", selections = DiscountSelection)
		field.field("applied_taxes", selections = AppliedTaxSelection)
		field.field("subtotal_including_tax", selections = SubtotalIncludingTaxSelection)
		field.field("subtotal_excluding_tax", selections = SubtotalExcludingTaxSelection)
		field.field("grand_total", selections = GrandTotalSelection)
	}
}
