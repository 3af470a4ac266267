/*
 * Adds the id subfield for each category of a simple cart item.
 */
package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Field

object CartSimpleItemCategoryIdField : (Field) -> Unit {
    override fun invoke(field: Field) {
        field.field("id")
    }
}
