package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Field

/**
 * Set Shipping Address and Guest Email field module
 */
// field
internal object SetShippingAddressAndGuestEmailField : (Field) -> Unit {
    override fun invoke(field: Field) {
        // Requests only id within the field this block is applied to.
        field.field("id")
    }
}
