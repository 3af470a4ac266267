/*
 * Exposes Cart_items_v2 parsing through AnyResponseFieldMapper: map passes the ResponseReader to
 * Cart_items_v2.invoke and returns the result as Any?.
 */
package com.wellarix.graphql.common.fragment

import com.wellarix.graphql.common.fragment.ShippingAddressFragment.Cart_items_v2
import com.wellarix.graphql.AnyResponseFieldMapper as j_2
import com.apollographql.apollo.api.internal.ResponseReader as n
import com.wellarix.graphql.*

class CartItemsV2Mapper : j_2 {
  override fun map(responseReader: n): Any? = Cart_items_v2.invoke(responseReader)
}
