/*
 * Exposes whole-fragment parsing through AnyResponseFieldMapper by passing the ResponseReader to
 * ShippingAddressFragment.invoke.
 */
package com.wellarix.graphql.common.fragment

import com.wellarix.graphql.AnyResponseFieldMapper as j_2
import com.apollographql.apollo.api.internal.ResponseReader as n
import com.wellarix.graphql.*

class ShippingAddressFragmentMapper : j_2 {
  override fun map(responseReader: n): Any? = ShippingAddressFragment.invoke(responseReader)
}
