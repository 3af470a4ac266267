package com.wellarix.graphql.common.fragment

import com.wellarix.graphql.common.fragment.ShippingAddressFragment.Price_incl_tax
import z4.j_2
import z4.n

/**
 * Untyped counterpart of AvailableShippingMethodPriceInclTaxReader. The result is Any?.
 */
class PriceInclTaxMapper : j_2 {
  override fun map(responseReader: n): Any? = Price_incl_tax.invoke(responseReader)
}
