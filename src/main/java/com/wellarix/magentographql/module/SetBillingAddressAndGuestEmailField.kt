package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Field

/**
 * Set Billing Address and Guest Email field module
 */
// field
internal object SetBillingAddressAndGuestEmailField : (Field) -> Unit {
    /**
     * Requests only id within the field this block is applied to.
     */
    override fun invoke(field: Field) {
        field.field("id")
    }
}
