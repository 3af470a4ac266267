/*
 * Exposes Amount1 parsing through AnyResponseFieldMapper: map passes the ResponseReader to
 * Amount1.invoke and returns the result as Any?.
 */
package com.wellarix.graphql.common.fragment

import com.wellarix.graphql.common.fragment.ShippingAddressFragment.Amount1
import com.wellarix.graphql.AnyResponseFieldMapper as j_2
import com.apollographql.apollo.api.internal.ResponseReader as n
import com.wellarix.graphql.*

class Amount1Mapper : j_2 {
  override fun map(responseReader: n): Any? = Amount1.invoke(responseReader)
}
