/*
 * Selects a block's content, identifier and title, the innermost step below PromoPopupBlocksField
 * and PromoPopupBlockField.
 */
package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Field

internal object PromoPopupBlockFields : (Field) -> Unit {
    override fun invoke(block: Field) {
        with(block) {
            field("content")
            field("identifier")
            field("title")
        }
    }
}
