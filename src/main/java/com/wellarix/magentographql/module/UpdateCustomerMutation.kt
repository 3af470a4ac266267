package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Operation

/**
 * Create the query: the customer fields with their default options.
 */
internal object UpdateCustomerMutation : (Operation) -> Unit {
    override fun invoke(mutation: Operation) {
        // This is the same selection as UpdateCustomerLoyaltyOptInMutation, so changing
        // customerField changes both.
        with(CustomerModule) { mutation.customerField() }
    }
}
