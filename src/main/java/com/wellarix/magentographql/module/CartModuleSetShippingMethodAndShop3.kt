/*
 * Adds the "cart" field through CartModule.cartField, which with(CartModule) brings into scope.
 */
package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Operation

internal object CartModuleSetShippingMethodAndShop3 : (Operation) -> Unit {
    override fun invoke(m: Operation) {
        with(CartModule) {
            m.cartField("cart")
        }
    }
}
