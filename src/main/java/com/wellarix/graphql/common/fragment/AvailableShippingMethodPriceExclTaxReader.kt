package com.wellarix.graphql.common.fragment

import com.wellarix.graphql.common.fragment.ShippingAddressFragment.Price_excl_tax
import z4.n

/**
 * Holds no state, so it can be passed wherever an (n) -> Price_excl_tax is expected.
 */
internal object AvailableShippingMethodPriceExclTaxReader : (n) -> Price_excl_tax {
  override operator fun invoke(reader: n): Price_excl_tax =
      Price_excl_tax.invoke(reader)
}
