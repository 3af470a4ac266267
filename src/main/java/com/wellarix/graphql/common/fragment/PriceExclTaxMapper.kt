package com.wellarix.graphql.common.fragment

import com.wellarix.graphql.common.fragment.ShippingAddressFragment.Price_excl_tax
import z4.j_2
import z4.n

/**
 * Untyped counterpart of AvailableShippingMethodPriceExclTaxReader. The result is Any?.
 */
class PriceExclTaxMapper : j_2 {
  override fun map(responseReader: n): Any? = Price_excl_tax.invoke(responseReader)
}
