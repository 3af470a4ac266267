/*
 * Selects the amount, its formatted text, the currency code and the currency symbol on an
 * extra-charge Field; TimeLimitExtraChargeField selects the same four fields.
 */
package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Field

internal object DeliveryDateExtraChargeField : (Field) -> Unit {
    override fun invoke(extraCharge: Field) {
        with(extraCharge) {
            field("amount")
            field("formatted")
            field("currency_code")
            field("currency_symbol")
        }
    }
}
