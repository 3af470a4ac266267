package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Operation

/**
 * Create the query: the customer fields with their default options.
 */
internal object UpdateCustomerLoyaltyOptInMutation : (Operation) -> Unit {
    override fun invoke(mutation: Operation) {
        // This selects the same customer fields as UpdateCustomerMutation through the shared
        // customerField.
        with(CustomerModule) { mutation.customerField() }
    }
}
