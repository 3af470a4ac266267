/*
 * Adds a "cart" field to an operation, and SetShippingMethodAndBillingAddressAndShopField builds
 * that field's contents.
 */
package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Operation

internal object CartModuleSetShippingMethodAndBillingAddressAndShop2 : (Operation) -> Unit {
    override fun invoke(m: Operation) {
        m.field("cart", field = SetShippingMethodAndBillingAddressAndShopField)
    }
}
