package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Field

/**
 * The shipping methods that the cart's shipping address can use.
 */
object CartAvailableShippingMethodsFields : (Field) -> Unit {
    override fun invoke(field: Field) {
        CartSelectedShippingMethodFields(field)
        field.field("available")
    }
}

/**
 * The shipping method chosen for the cart's shipping address, with its price.
 */
object CartSelectedShippingMethodFields : (Field) -> Unit {
    override fun invoke(field: Field) {
        field.field("carrier_code")
        field.field("carrier_title")
        field.field("method_code")
        field.field("method_title")
        field.field("amount", block = AmountMoneySelection)
    }
}
