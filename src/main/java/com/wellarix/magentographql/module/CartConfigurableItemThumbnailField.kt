/*
 * Selects the thumbnail's url and disabled flag, plus a resized thumbnail whose url comes from a
 * separate block.
 */
package com.wellarix.magentographql.module

import com.wellarix.data.analytics.pairOfString
import com.wellarix.magentographql.core.Field
import com.wellarix.magentographql.core.dictionaryOf

object CartConfigurableItemThumbnailField : (Field) -> Unit {
    override fun invoke(field: Field) {
        field.field("url")
        field.field("disabled")
        // The resized field gets one argument, built from a single string pair.
        field.field("resized", arguments = dictionaryOf(pairOfString("category_page_grid", "image_ids")), block = CartConfigurableItemThumbnailResizedUrlField)
    }
}
