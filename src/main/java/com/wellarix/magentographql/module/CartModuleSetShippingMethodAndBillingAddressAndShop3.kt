/*
 * Adds a "cart" field to an operation; CartModuleSetShippingMethodAndBillingAddressAndShop3Field
 * builds its selection, which is only the cart id.
 */
package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Operation

internal object CartModuleSetShippingMethodAndBillingAddressAndShop3 : (Operation) -> Unit {
    override fun invoke(m: Operation) {
        m.field("cart", field = CartModuleSetShippingMethodAndBillingAddressAndShop3Field)
    }
}
