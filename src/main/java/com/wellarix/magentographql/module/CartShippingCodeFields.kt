/*
 * Adds the code subfield to whatever field it is applied to.
 */
package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Field

object CartShippingCodeFields : (Field) -> Unit {
    override fun invoke(field: Field) {
        field.field("code")
    }
}
