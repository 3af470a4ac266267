/*
 * Selects only the url field of the image field it is applied to.
 */
package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Field

object CartSecondaryImageUrlFields : (Field) -> Unit {
    override operator fun invoke(field: Field) {
        field.field("url")
    }
}
