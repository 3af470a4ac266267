/*
 * Adds the url subfield to the small_image selection of a cart item.
 */
package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Field

object CartConfigurableItemSmallImageUrlField : (Field) -> Unit {
    override fun invoke(field: Field) {
        field.field("url")
    }
}
