/*
 * Returns an empty list of child fields for any field it receives.
 */
package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Field

object EmptyAddressChildren : (Field) -> List<Field> {
    override operator fun invoke(cartField: Field): List<Field> {
        return emptyList()
    }
}
