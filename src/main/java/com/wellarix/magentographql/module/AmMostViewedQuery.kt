/*
 * Adds an items field to the operation, with its contents built by AmMostViewedItemsField.
 */
package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Operation

internal object AmMostViewedQuery : (Operation) -> Unit {
    override fun invoke(block: Operation) {
        block.field("items", block = AmMostViewedItemsField)
    }
}
