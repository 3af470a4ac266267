/*
 * Selects just the url of the variant product's small_image under a simple item.
 */
package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Field

object CartSimpleItemVariantSmallImageUrlField : (Field) -> Unit {
    override fun invoke(field: Field) {
        field.field("url")
    }
}
