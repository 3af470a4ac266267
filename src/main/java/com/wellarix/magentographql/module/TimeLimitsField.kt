/*
 * Selects a time slot's from and to bounds and its extra charge, which TimeLimitExtraChargeField
 * fills in.
 */
package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Field

internal object TimeLimitsField : (Field) -> Unit {
    override fun invoke(timeLimits: Field) {
        with(timeLimits) {
            field("from")
            field("to")
            field("extra_charge") { TimeLimitExtraChargeField(this) }
        }
    }
}
