/*
 * Selects block under a blocks entry, with PromoPopupBlockFields supplying content, identifier and
 * title.
 */
package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Field

internal object PromoPopupBlockField : (Field) -> Unit {
    override fun invoke(blocks: Field) {
        with(blocks) {
            field("block") { PromoPopupBlockFields(this) }
        }
    }
}
