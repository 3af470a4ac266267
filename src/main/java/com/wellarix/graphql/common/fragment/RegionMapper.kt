/*
 * Exposes Region parsing through AnyResponseFieldMapper: map passes the ResponseReader to
 * Region.invoke and returns the result as Any?.
 */
package com.wellarix.graphql.common.fragment

import com.wellarix.graphql.common.fragment.ShippingAddressFragment.Region
import com.wellarix.graphql.AnyResponseFieldMapper as j_2
import com.apollographql.apollo.api.internal.ResponseReader as n
import com.wellarix.graphql.*

class RegionMapper : j_2 {
  override fun map(responseReader: n): Any? = Region.invoke(responseReader)
}
