/*
 * Selects only the name and type fields of an option object.
 */
package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Field

internal object CustomerOrdersOption : (Field) -> Unit{
    override fun invoke(field: Field) {
        field.field("name")
        field.field("type")
    }
}
