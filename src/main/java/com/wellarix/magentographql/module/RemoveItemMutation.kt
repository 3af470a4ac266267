/*
 * Adds a "cart" selection, then a promo popup field, to a mutation, using the Operation extensions
 * that CartModule supplies.
 */
package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Operation

internal object RemoveItemMutation : (Operation) -> Unit {
    override fun invoke(mutation: Operation) {
        with(CartModule) {
            mutation.cartField("cart")
            mutation.promoPopupField()
        }
    }
}
