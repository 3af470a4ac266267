/*
 * Selects four money fields of a cart item's prices: unit price, row total with tax, row total,
 * and item discount. Each one has its own value-and-currency selection object.
 */
package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Field

internal object PricesSelection : (Field) -> Unit {
	override operator fun invoke(field: Field) {
		field.field("price", selections = PriceSelection)
		field.field("row_total_including_tax", selections = RowTotalIncludingTaxSelection)
		field.field("row_total", selections = RowTotalSelection)
		field.field("total_item_discount", selections = TotalItemDiscountSelection)
	}
}
