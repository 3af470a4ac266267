/*
 * Adds the "cart" field through CartModule's cartField extension, reachable here only inside
 * with(CartModule).
 */
package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Operation

internal object CartModuleSetShippingMethodsMutation2 : (Operation) -> Unit {
    override fun invoke(m: Operation) {
        with(CartModule) {
            m.cartField("cart")
        }
    }
}
