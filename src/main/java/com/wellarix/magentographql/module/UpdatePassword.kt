/*
 * Selects only the email field of the mutation's result when invoked on an Operation.
 */
package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Operation

/**
 * Create the query.
 *
 * ```
 * email
 * ```
 */
internal object UpdatePassword : (Operation) -> Unit {
    override fun invoke(mutation: Operation) {
        mutation.field("email")
    }
}
