/*
 * Selects only the value and currency fields of a total amount object.
 */
package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Field

internal object CustomerOrdersTotalAmount : (Field) -> Unit {
    override fun invoke(field: Field) {
        field.field("value")
        field.field("currency")
    }
}
