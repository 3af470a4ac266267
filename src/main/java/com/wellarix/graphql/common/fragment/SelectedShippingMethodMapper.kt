package com.wellarix.graphql.common.fragment

import com.wellarix.graphql.common.fragment.ShippingAddressFragment.Selected_shipping_method
import z4.j_2
import z4.n

/**
 * Untyped counterpart of SelectedShippingMethodReader. Callers must cast the returned Any?.
 */
class SelectedShippingMethodMapper : j_2 {
  override fun map(responseReader: n): Any? = Selected_shipping_method.invoke(responseReader)
}
