package com.wellarix.graphql.common.fragment

import com.wellarix.graphql.common.fragment.ShippingAddressFragment.Region
import z4.j_2
import z4.n

/**
 * Untyped counterpart of RegionReader. Callers must cast the returned Any?.
 */
class RegionMapper : j_2 {
  override fun map(responseReader: n): Any? = Region.invoke(responseReader)
}
