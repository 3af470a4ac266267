package com.wellarix.graphql.common.fragment

import z4.n

/**
 * Function-typed object wrapping ShippingAddressFragment.invoke; holds no state between calls.
 */
internal object ShippingAddressFragmentReader : (n) -> ShippingAddressFragment {
    override fun invoke(reader: n): ShippingAddressFragment =
        ShippingAddressFragment.invoke(reader)
}
