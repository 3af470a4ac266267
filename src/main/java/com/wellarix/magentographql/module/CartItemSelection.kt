/*
 * Builds one cart item's selection from common fields first, then fields that apply only to
 * certain item types.
 */
package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Country
import com.wellarix.magentographql.core.Field

// Cart item fields; the product selection depends on the country.
internal class CartItemSelection(
	private val country: Country,
) : (Field) -> Unit {
	override operator fun invoke(field: Field) {
		field.field("id")
		field.field("quantity")
		// Only Country.Ae uses CartConfigurableItemFields; every other country uses
		// CartSimpleItemFields.
		if (country == Country.Ae)
			field.field("product", selections = CartConfigurableItemFields)
		else
			field.field("product", selections = CartSimpleItemFields)
		field.field("prices", selections = PricesSelection)
		// These inline fragments request extra fields only for items of that concrete type.
		field.inlineFragmentPartially(
			"ConfigurableCartItem",
			selections = ConfigurableCartItemSelection,
		)
		field.inlineFragmentPartially(
			"BundleCartItem",
			selections = BundleCartItemSelection,
		)
	}
}
