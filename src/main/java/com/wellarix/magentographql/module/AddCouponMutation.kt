/*
 * Adds the cart selection, under the field name "cart", to a coupon mutation operation.
 */
package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Operation

internal object AddCouponMutation : (Operation) -> Unit {
    override fun invoke(field: Operation) {
        CartModule.cartField(field, "cart")
    }
}
