/*
 * Selects only the html field, the same selection ProductHtmlCopyField builds.
 */
package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Field

internal object ProductHtmlField : (Field) -> Unit {
    override fun invoke(block: Field) {
        block.field("html")
    }
}
