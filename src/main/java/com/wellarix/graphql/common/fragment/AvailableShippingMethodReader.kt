/*
 * A typed (ResponseReader) -> Available_shipping_method function object that delegates to
 * Available_shipping_method.invoke. AvailableShippingMethodsListReader hands it to the list item
 * reader.
 */
package com.wellarix.graphql.common.fragment

import com.wellarix.graphql.common.fragment.ShippingAddressFragment.Available_shipping_method
import com.apollographql.apollo.api.internal.ResponseReader as n
import com.wellarix.graphql.*

internal object AvailableShippingMethodReader : (n) -> Available_shipping_method {
  override operator fun invoke(reader: n): Available_shipping_method =
      Available_shipping_method.invoke(reader)
}
