/*
 * Decodes an optional cart and popup, and init hands the popup to the cart when a cart exists.
 */
package com.wellarix.magentographql.entity

import kotlinx.serialization.Serializable

@Serializable
data class CartContainer(
    val cart: Cart? = null,
    val promoPopup: Cart.PromoPopup? = null
) {

    init {
        cart?.setPromoPopup(promoPopup)
    }
}
