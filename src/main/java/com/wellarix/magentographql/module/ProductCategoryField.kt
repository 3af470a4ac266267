/*
 * Selects the id, level, position and name fields of a category selection.
 */
package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Field

internal object ProductCategoryField : (Field) -> Unit {
    override fun invoke(block: Field) {
        block.field("id")
        block.field("level")
        block.field("position")
        block.field("name")
    }
}
