/*
 * Selects only redirect_url on the given Operation; nothing else is requested.
 */
package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Operation

internal object CheckoutUrlQuery : (Operation) -> Unit {
    override fun invoke(query: Operation) {
        with(query) {
            field("redirect_url")
        }
    }
}
