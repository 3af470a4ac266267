/*
 * Selects a bundle option's id, type and label, plus its values through
 * BundleOptionValueSelection.
 */
package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Field

internal object BundleOptionSelection : (Field) -> Unit {
	override operator fun invoke(field: Field) {
		field.field("id")
		field.field("type")
		field.field("label")
		field.field("values", selections = BundleOptionValueSelection)
	}
}
