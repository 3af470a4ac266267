/*
 * Calls the ListItemWriter's a method with each Cart_items_v2 marshaller, in list order. A null
 * list makes no calls, and a null element still makes one call, with null.
 */
package com.wellarix.graphql.common.fragment

import com.wellarix.graphql.common.fragment.ShippingAddressFragment.Cart_items_v2
import com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter as c_2
import com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter as o_2
import com.wellarix.graphql.*

internal object CartItemsV2ListWriter : (List<Cart_items_v2?>?, o_2) -> Unit {
  override operator fun invoke(list: List<Cart_items_v2?>?, listItemWriter: o_2) {
    list?.forEach { (listItemWriter as c_2).a(it?.marshaller()) }
  }
}
