package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Operation

/** GraphQL selection of the register mutation: the customer field. */
internal object RegisterMutationSelection : (Operation) -> Unit {

    override fun invoke(mutation: Operation) {
        // Delegates to CustomerModule, so the result follows its customer field selection.
        with(CustomerModule) { mutation.customerField() }
    }
}
