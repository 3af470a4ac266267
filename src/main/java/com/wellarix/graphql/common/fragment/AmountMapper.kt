package com.wellarix.graphql.common.fragment

import com.wellarix.graphql.common.fragment.ShippingAddressFragment.Amount
import z4.j_2
import z4.n

/**
 * Delegates to Amount.invoke. Callers get Any? and must cast it back to Amount.
 */
class AmountMapper : j_2 {
  override fun map(responseReader: n): Any? = Amount.invoke(responseReader)
}
