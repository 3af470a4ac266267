/*
 * Selects the id and label of each value of a bundle option.
 */
package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Field

internal object BundleOptionValueSelection : (Field) -> Unit {
	override operator fun invoke(field: Field) {
		field.field("id")
		field.field("label")
	}
}
