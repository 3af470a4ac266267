/*
 * A function object that calls the ListItemWriter's a method with each Available_shipping_method's
 * marshaller, in list order. A null list makes no calls, and a null element still makes one call,
 * with null.
 */
package com.wellarix.graphql.common.fragment

import com.wellarix.graphql.common.fragment.ShippingAddressFragment.Available_shipping_method
import com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter as c_2
import com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter as o_2
import com.wellarix.graphql.*

internal object AvailableShippingMethodListWriter : (List<Available_shipping_method?>?,
    o_2) -> Unit {
  override operator fun invoke(list: List<Available_shipping_method?>?, listItemWriter: o_2) {
    list?.forEach { (listItemWriter as c_2).a(it?.marshaller()) }
  }
}
