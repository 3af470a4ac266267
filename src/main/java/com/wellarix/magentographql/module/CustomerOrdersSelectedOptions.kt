/*
 * Selects id and value of each selected option under CustomerOrdersProduct.
 */
package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Field

internal object CustomerOrdersSelectedOptions : (Field) -> Unit {
    override fun invoke(field: Field) {
        field.field("id")
        field.field("value")
    }
}
