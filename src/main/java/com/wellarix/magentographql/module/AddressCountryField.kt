/*
 * Selects only the country code inside an address's country field.
 */
package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Field

object AddressCountryField : (Field) -> Unit {
    override operator fun invoke(field: Field) {
        field.field("code")
    }
}
