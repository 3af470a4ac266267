/*
 * Requests only the url of a cart item's small image.
 */
package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Field

object CartItemSmallImageUrlFields : (Field) -> Unit {
    override operator fun invoke(field: Field) {
        field.field("url")
    }
}
