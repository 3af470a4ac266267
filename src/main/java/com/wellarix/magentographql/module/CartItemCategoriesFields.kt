/*
 * Requests only the id of each category attached to a cart item.
 */
package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Field

object CartItemCategoriesFields : (Field) -> Unit {
    override operator fun invoke(field: Field) {
        field.field("id")
    }
}
