/*
 * Requests only the url of a variant product's small image.
 */
package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Field

object VariantSmallImageFields : (Field) -> Unit {
    override fun invoke(field: Field) {
        field.field("url")
    }
}
