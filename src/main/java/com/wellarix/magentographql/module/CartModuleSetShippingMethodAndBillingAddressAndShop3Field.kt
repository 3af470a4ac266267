/*
 * Fills the given field's selection with just its "id" subfield.
 */
package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Field

internal object CartModuleSetShippingMethodAndBillingAddressAndShop3Field : (Field) -> Unit {
    override fun invoke(f: Field) {
        f.field("id")
    }
}
