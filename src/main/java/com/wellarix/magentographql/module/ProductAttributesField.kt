/*
 * Selects code and value_index for the attributes selection that ProductFieldsBlock adds beside
 * product.
 */
package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Field

internal object ProductAttributesField : (Field) -> Unit {
    override fun invoke(block: Field) {
        block.field("code")
        block.field("value_index")
    }
}
