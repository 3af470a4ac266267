package com.wellarix.graphql.common.fragment

import z4.j_2
import z4.n

/**
 * Reads the Fragments holder of Billing_address, not the address object itself.
 */
class BillingAddressFragmentsMapper : j_2 {
    override fun map(responseReader: n): Any? =
        CartFragment.Billing_address.Fragments.invoke(responseReader)
}
