package com.wellarix.graphql.common.fragment

import z4.j_2
import z4.n

/**
 * Reads the Fragments holder of Shipping_address, not the address itself.
 */
class ShippingAddressFragmentsMapper : j_2 {
    override fun map(responseReader: n): Any? =
        CartFragment.Shipping_address.Fragments.invoke(responseReader)
}
