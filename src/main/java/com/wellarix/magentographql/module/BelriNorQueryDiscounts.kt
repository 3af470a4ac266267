package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Field

/**
 * Each discount contributes only its amount object, shaped by BelriNorQueryDiscountAmount.
 */
internal object BelriNorQueryDiscounts : (Field) -> Unit {
    override fun invoke(field: Field) {
        field.field("amount") { BelriNorQueryDiscountAmount(this) }
    }
}
