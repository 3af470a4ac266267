package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Operation

/**
 * Operation-level selection that requests only the "items" list, with each entry shaped by
 * BelriNorListItems.
 */
internal object BelriNorListQuery : (Operation) -> Unit {
    override fun invoke(query: Operation) {
        query.field("items") { BelriNorListItems(this) }
    }
}
