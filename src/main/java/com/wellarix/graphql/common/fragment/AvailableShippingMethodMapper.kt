package com.wellarix.graphql.common.fragment

import com.wellarix.graphql.common.fragment.ShippingAddressFragment.Available_shipping_method
import z4.j_2
import z4.n

/**
 * Yields an Available_shipping_method as Any?. Callers must cast before reading fields.
 */
class AvailableShippingMethodMapper : j_2 {
  override fun map(responseReader: n): Any? = Available_shipping_method.invoke(responseReader)
}
