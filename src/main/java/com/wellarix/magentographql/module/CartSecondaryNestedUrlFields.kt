/*
 * Adds a single url selection to the nested field it is applied to.
 */
package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Field

object CartSecondaryNestedUrlFields : (Field) -> Unit {
    override operator fun invoke(field: Field) {
        field.field("url")
    }
}
