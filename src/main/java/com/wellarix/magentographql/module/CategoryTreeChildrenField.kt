/*
 * Selects the id, name and position of each child inside CategoryTreeQuery's children selection.
 */
package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Field

internal object CategoryTreeChildrenField : (Field) -> Unit {
    override fun invoke(block: Field) {
        block.field("id")
        block.field("name")
        block.field("position")
    }
}
