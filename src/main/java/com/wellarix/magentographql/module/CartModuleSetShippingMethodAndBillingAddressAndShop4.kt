/*
 * Adds the cart field through CartModule's cartField helper; with(CartModule) brings that
 * extension into scope here.
 */
package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Operation

internal object CartModuleSetShippingMethodAndBillingAddressAndShop4 : (Operation) -> Unit {
    override fun invoke(m: Operation) {
        with(CartModule) {
            m.cartField("cart")
        }
    }
}
