package com.wellarix.graphql.common.fragment

import z4.j_2
import z4.n

/**
 * Entry point for the whole fragment. The result comes back untyped as Any?.
 */
class ShippingAddressFragmentMapper : j_2 {
  override fun map(responseReader: n): Any? = ShippingAddressFragment.invoke(responseReader)
}
