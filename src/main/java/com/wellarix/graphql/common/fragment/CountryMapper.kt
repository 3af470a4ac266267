package com.wellarix.graphql.common.fragment

import com.wellarix.graphql.common.fragment.ShippingAddressFragment.Country
import z4.j_2
import z4.n

/**
 * Untyped counterpart of CountryReader. Callers must cast the Any? result.
 */
class CountryMapper : j_2 {
  override fun map(responseReader: n): Any? = Country.invoke(responseReader)
}
