/*
 * Outermost promo popup step: selects blocks, and PromoPopupBlockField and PromoPopupBlockFields
 * fill the nested levels.
 */
package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Field

internal object PromoPopupBlocksField : (Field) -> Unit {
    override fun invoke(promoPopup: Field) {
        with(promoPopup) {
            field("blocks") { PromoPopupBlockField(this) }
        }
    }
}
