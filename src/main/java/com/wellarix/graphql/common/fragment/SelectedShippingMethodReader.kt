/*
 * A typed (ResponseReader) -> Selected_shipping_method function object that passes the same reader
 * to Selected_shipping_method.invoke and adds no logic of its own.
 */
package com.wellarix.graphql.common.fragment

import com.wellarix.graphql.common.fragment.ShippingAddressFragment.Selected_shipping_method
import com.apollographql.apollo.api.internal.ResponseReader as n
import com.wellarix.graphql.*

internal object SelectedShippingMethodReader : (n) -> Selected_shipping_method {
  override operator fun invoke(reader: n): Selected_shipping_method =
      Selected_shipping_method.invoke(reader)
}
