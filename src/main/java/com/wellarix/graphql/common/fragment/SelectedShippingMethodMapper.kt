/*
 * Exposes Selected_shipping_method parsing through AnyResponseFieldMapper: map passes the
 * ResponseReader to Selected_shipping_method.invoke and returns the result untyped, as Any?.
 */
package com.wellarix.graphql.common.fragment

import com.wellarix.graphql.common.fragment.ShippingAddressFragment.Selected_shipping_method
import com.wellarix.graphql.AnyResponseFieldMapper as j_2
import com.apollographql.apollo.api.internal.ResponseReader as n
import com.wellarix.graphql.*

class SelectedShippingMethodMapper : j_2 {
  override fun map(responseReader: n): Any? = Selected_shipping_method.invoke(responseReader)
}
