/*
 * Exposes Cart_items_v2.Fragments parsing through AnyResponseFieldMapper: map passes the
 * ResponseReader to Fragments.invoke and returns the result as Any?.
 */
package com.wellarix.graphql.common.fragment

import com.wellarix.graphql.common.fragment.ShippingAddressFragment.Cart_items_v2.Fragments
import com.wellarix.graphql.AnyResponseFieldMapper as j_2
import com.apollographql.apollo.api.internal.ResponseReader as n
import com.wellarix.graphql.*

class CartItemsV2FragmentsMapper : j_2 {
  override fun map(responseReader: n): Any? = Fragments.invoke(responseReader)
}
