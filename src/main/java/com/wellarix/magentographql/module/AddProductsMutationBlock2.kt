/*
 * Fills an add-products mutation by asking CartModule for the "cart" selection, then for the promo
 * popup field.
 */
package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Operation

@Suppress("unused")
object AddProductsMutationBlock2 : (Operation) -> Unit {

    override operator fun invoke(operation: Operation) {
        CartModule.cartField(operation, "cart")
        CartModule.promoPopupField(operation)
    }
}
