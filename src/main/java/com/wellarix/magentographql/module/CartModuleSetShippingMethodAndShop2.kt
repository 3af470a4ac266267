/*
 * Adds a "cart" field whose selection, built by CartModuleSetShippingMethodAndShop2Field, holds
 * only the id.
 */
package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Operation

internal object CartModuleSetShippingMethodAndShop2 : (Operation) -> Unit {
    override fun invoke(m: Operation) {
        m.field("cart", field = CartModuleSetShippingMethodAndShop2Field)
    }
}
