/*
 * Fills the operation with the items product selection through CatalogModule.productFragment,
 * reading Config.country each time it runs.
 */
package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Config
import com.wellarix.magentographql.core.Operation

internal object ProductQuery : (Operation) -> Unit {
    override fun invoke(block: Operation) {
        CatalogModule.productFragment(block, "items", Config.country, false)
    }
}
