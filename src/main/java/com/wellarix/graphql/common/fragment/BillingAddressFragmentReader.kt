/*
 * Function-typed object with no fields that parses a BillingAddressFragment through its companion
 * invoke.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseReader as n
import com.wellarix.graphql.*

internal object BillingAddressFragmentReader : (n) -> BillingAddressFragment {
    override fun invoke(reader: n): BillingAddressFragment = BillingAddressFragment.invoke(reader)
}
