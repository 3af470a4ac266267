/*
 * Adds only the url subfield to a variant product's small_image selection.
 */
package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Field

object CartConfigurableItemVariantProductSmallImageUrlField : (Field) -> Unit {
    override fun invoke(field: Field) {
        field.field("url")
    }
}
