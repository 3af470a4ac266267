/*
 * Selects the amount, formatted text, currency code and currency symbol of a time slot's extra
 * charge, the same fields as DeliveryDateExtraChargeField.
 */
package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Field

internal object TimeLimitExtraChargeField : (Field) -> Unit {
    override fun invoke(extraCharge: Field) {
        with(extraCharge) {
            field("amount")
            field("formatted")
            field("currency_code")
            field("currency_symbol")
        }
    }
}
