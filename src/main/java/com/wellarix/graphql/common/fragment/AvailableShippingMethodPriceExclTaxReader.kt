/*
 * A typed (ResponseReader) -> Price_excl_tax function object that passes the same reader to
 * Price_excl_tax.invoke and adds no logic.
 */
package com.wellarix.graphql.common.fragment

import com.wellarix.graphql.common.fragment.ShippingAddressFragment.Price_excl_tax
import com.apollographql.apollo.api.internal.ResponseReader as n
import com.wellarix.graphql.*

internal object AvailableShippingMethodPriceExclTaxReader : (n) -> Price_excl_tax {
  override operator fun invoke(reader: n): Price_excl_tax =
      Price_excl_tax.invoke(reader)
}
