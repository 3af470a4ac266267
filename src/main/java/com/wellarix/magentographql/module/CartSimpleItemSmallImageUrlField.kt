/*
 * Adds the url subfield to a simple cart item's small_image selection.
 */
package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Field

object CartSimpleItemSmallImageUrlField : (Field) -> Unit {
    override fun invoke(field: Field) {
        field.field("url")
    }
}
