/*
 * Selects only the url of a resized image.
 */
package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Field

object ResizedImageFields : (Field) -> Unit {
    override operator fun invoke(field: Field) {
        field.field("url")
    }
}
