/*
 * Selects only the url; ResizedImageField uses it for its resized entry.
 */
package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Field

internal object ImageUrlField : (Field) -> Unit {
    override fun invoke(block: Field) {
        block.field("url")
    }
}
