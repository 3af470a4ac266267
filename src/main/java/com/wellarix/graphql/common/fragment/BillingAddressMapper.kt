package com.wellarix.graphql.common.fragment

import z4.j_2
import z4.n

/**
 * Delegates to CartFragment.Billing_address.invoke; the result's static type is only Any?.
 */
class BillingAddressMapper : j_2 {
    override fun map(responseReader: n): Any? = CartFragment.Billing_address.invoke(responseReader)
}
