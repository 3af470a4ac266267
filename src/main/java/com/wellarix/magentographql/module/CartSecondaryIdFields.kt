/*
 * Selects only the id field within the field it is applied to.
 */
package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Field

object CartSecondaryIdFields : (Field) -> Unit {
    override operator fun invoke(field: Field) {
        field.field("id")
    }
}
