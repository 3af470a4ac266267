/*
 * Selects the code and title subfields of a field.
 */
package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Field

internal object CodeTitleSelection : (Field) -> Unit {
	override operator fun invoke(field: Field) {
		field.field("code")
		field.field("title")
	}
}
