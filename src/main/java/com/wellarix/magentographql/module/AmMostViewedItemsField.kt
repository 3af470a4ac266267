/*
 * Selects the block title, then adds the items product selection through
 * CatalogModule.productFragment, reading Config.country on every call.
 */
package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Config
import com.wellarix.magentographql.core.Field

internal object AmMostViewedItemsField : (Field) -> Unit {
    override fun invoke(block: Field) {
        block.field("block_title")
        CatalogModule.productFragment(block, "items", Config.country, false)
    }
}
