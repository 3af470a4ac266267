/*
 * Reads one list element as an Available_shipping_method by passing AvailableShippingMethodReader
 * to the ListItemReader's a method and casting the result. A null or other-typed result makes the
 * cast throw.
 */
package com.wellarix.graphql.common.fragment

import com.wellarix.graphql.common.fragment.ShippingAddressFragment.Available_shipping_method
import com.apollographql.apollo.api.internal.ResponseReader.ListItemReader as l_2
import com.wellarix.graphql.*

internal object AvailableShippingMethodsListReader :
    (l_2) -> Available_shipping_method {
  override operator fun invoke(reader: l_2): Available_shipping_method =
      reader.a(AvailableShippingMethodReader) as Available_shipping_method
}
