/*
 * Selects the region's code and label within an address's region field.
 */
package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Field

object AddressRegionField : (Field) -> Unit {
    override operator fun invoke(field: Field) {
        field.field("code")
        field.field("label")
    }
}
