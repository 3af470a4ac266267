/*
 * Selects only the url of the resized thumbnail requested by CartConfigurableItemThumbnailField.
 */
package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Field

object CartConfigurableItemThumbnailResizedUrlField : (Field) -> Unit {
    override fun invoke(field: Field) {
        field.field("url")
    }
}
