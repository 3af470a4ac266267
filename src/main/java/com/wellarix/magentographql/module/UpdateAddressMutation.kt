package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Country
import com.wellarix.magentographql.core.Operation

/**
 * Create the query: the address fields for the given country.
 */
internal class UpdateAddressMutation(private val country: Country) : (Operation) -> Unit {
    override fun invoke(mutation: Operation) {
        // Inside CustomerModule's scope, addressField is an extension on Operation. The address
        // fields it selects depend on the country.
        with(CustomerModule) { mutation.addressField(country) }
    }
}
