/*
 * Function-typed object with no fields that parses a cart billing address via its companion
 * invoke.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseReader as n
import com.wellarix.graphql.*

internal object BillingAddressReader : (n) -> CartFragment.Billing_address {
    override fun invoke(reader: n): CartFragment.Billing_address =
        CartFragment.Billing_address.invoke(reader)
}
