package com.wellarix.graphql.common.fragment

import z4.j_2
import z4.n

/**
 * Delegates to Selected_payment_method.invoke; the result's static type is only Any?.
 */
class SelectedPaymentMethodMapper : j_2 {
    override fun map(responseReader: n): Any? =
        CartFragment.Selected_payment_method.invoke(responseReader)
}
