/*
 * Function-typed object with no fields that parses a ShippingAddressFragment through its companion
 * invoke.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseReader as n
import com.wellarix.graphql.*

internal object ShippingAddressFragmentReader : (n) -> ShippingAddressFragment {
    override fun invoke(reader: n): ShippingAddressFragment =
        ShippingAddressFragment.invoke(reader)
}
