/*
 * Selects only the "id" subfield inside the field it receives.
 */
package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Field

internal object CartModuleSetShippingMethodAndShop2Field : (Field) -> Unit {
    override fun invoke(f: Field) {
        f.field("id")
    }
}
