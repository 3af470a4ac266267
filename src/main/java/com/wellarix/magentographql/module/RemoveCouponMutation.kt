/*
 * Requests the cart through CartModule's cartField, called inside CartModule's scope, instead of
 * listing cart fields here.
 */
package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Operation

internal object RemoveCouponMutation : (Operation) -> Unit {
    override fun invoke(mutation: Operation) {
        with(CartModule) {
            mutation.cartField("cart")
        }
    }
}
