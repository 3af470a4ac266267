/*
 * Adds an "id" sub-field to the given field and selects nothing else.
 */
package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Field

// field
internal object SetShippingMethodAndBillingAddressAndShopField : (Field) -> Unit {
    override fun invoke(field: Field) {
        field.field("id")
    }
}
