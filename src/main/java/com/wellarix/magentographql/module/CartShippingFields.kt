/*
 * Unlike the other blocks here, returns its two created Field objects: available shipping methods
 * first, then the selected shipping method.
 */
package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Field

object CartShippingFields : (Field) -> List<Field> {
    override fun invoke(field: Field): List<Field> = listOf(
        field.field("available_shipping_methods", block = CartAvailableShippingMethodsFields),
        field.field("selected_shipping_method", block = CartSelectedShippingMethodFields)
    )
}
