package com.wellarix.graphql.common.fragment

import z4.j_2
import z4.n

/**
 * Delegates to Available_payment_method.invoke; the concrete type is hidden behind Any?.
 */
class AvailablePaymentMethodMapper : j_2 {
    override fun map(responseReader: n): Any? =
        CartFragment.Available_payment_method.invoke(responseReader)
}
