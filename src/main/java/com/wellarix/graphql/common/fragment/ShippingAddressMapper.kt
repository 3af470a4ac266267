package com.wellarix.graphql.common.fragment

import z4.j_2
import z4.n

/**
 * Parses Shipping_address itself; ShippingAddressFragmentsMapper handles its Fragments holder
 * instead.
 */
class ShippingAddressMapper : j_2 {
    override fun map(responseReader: n): Any? = CartFragment.Shipping_address.invoke(responseReader)
}
