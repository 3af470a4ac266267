/*
 * A typed (ResponseReader) -> Price_incl_tax function object that passes the same reader to
 * Price_incl_tax.invoke and adds no logic.
 */
package com.wellarix.graphql.common.fragment

import com.wellarix.graphql.common.fragment.ShippingAddressFragment.Price_incl_tax
import com.apollographql.apollo.api.internal.ResponseReader as n
import com.wellarix.graphql.*

internal object AvailableShippingMethodPriceInclTaxReader : (n) -> Price_incl_tax {
  override operator fun invoke(reader: n): Price_incl_tax =
      Price_incl_tax.invoke(reader)
}
