/*
 * Selects a thumbnail's url and disabled flag, plus a resized image whose argument dictionaryOf
 * builds from a single string pair.
 */
package com.wellarix.magentographql.module

import com.wellarix.data.analytics.pairOfString
import com.wellarix.magentographql.core.Field
import com.wellarix.magentographql.core.dictionaryOf

object CartItemThumbnailFields : (Field) -> Unit {
    override operator fun invoke(field: Field) {
        field.field("url")
        field.field("disabled")
        field.field(
            "resized",
            dictionaryOf(pairOfString("category_page_grid", "image_ids")),
            ResizedImageFields
        )
    }
}
