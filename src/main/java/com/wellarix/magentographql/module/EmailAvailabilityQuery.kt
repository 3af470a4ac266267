/*
 * Selects only is_email_available on the given Operation, so the response has this one field.
 */
package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Operation

internal object EmailAvailabilityQuery : (Operation) -> Unit {
    override fun invoke(query: Operation) {
        with(query) {
            field("is_email_available")
        }
    }
}
