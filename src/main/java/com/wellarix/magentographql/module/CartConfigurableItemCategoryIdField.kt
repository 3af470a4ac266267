/*
 * Adds an id subfield to the given field, used for item categories.
 */
package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Field

object CartConfigurableItemCategoryIdField : (Field) -> Unit {
    override fun invoke(field: Field) {
        field.field("id")
    }
}
