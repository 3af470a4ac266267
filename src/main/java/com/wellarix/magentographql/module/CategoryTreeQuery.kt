package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Operation

/**
 * Selects a category's id, name and position plus one level of children; CategoryTreeChildrenField
 * requests no further children, so nesting stops there.
 */
internal object CategoryTreeQuery : (Operation) -> Unit {
    override fun invoke(block: Operation) {
        block.field("id")
        block.field("name")
        block.field("position")
        block.field("children", block = CategoryTreeChildrenField)
    }
}
