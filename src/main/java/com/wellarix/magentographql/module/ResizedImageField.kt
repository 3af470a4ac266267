/*
 * Selects an image's url, position and disabled flag, and, when the constructor got a non-null
 * resize id, a resized entry for that id.
 */
package com.wellarix.magentographql.module

import com.wellarix.data.analytics.pairOfString
import com.wellarix.magentographql.core.Field
import com.wellarix.magentographql.core.dictionaryOf

internal class ResizedImageField(private val resizedId: String?) : (Field) -> Unit {
    override fun invoke(block: Field) {
        block.field("url")
        block.field("position")
        block.field("disabled")
        // The resized image is only requested when a resize id is given
        resizedId?.let { id ->
            block.field(
                "resized",
                dictionaryOf(pairOfString(id, "image_ids")),
                ImageUrlField
            )
        }
    }
}
