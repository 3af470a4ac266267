/*
 * Adds the "cart" field and then promoPopupField, in that order, both from CartModule's extensions
 * in scope.
 */
package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Operation

internal object CartModuleUpdateItemsMutation3 : (Operation) -> Unit {
    override fun invoke(m: Operation) {
        with(CartModule) {
            m.cartField("cart")
            m.promoPopupField()
        }
    }
}
