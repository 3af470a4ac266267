/*
 * Selects only the html field, the same selection ProductHtmlField builds.
 */
package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Field

internal object ProductHtmlCopyField : (Field) -> Unit {
    override fun invoke(block: Field) {
        block.field("html")
    }
}
