package com.wellarix.graphql.common.fragment

import com.wellarix.graphql.common.fragment.ShippingAddressFragment.Available_shipping_method
import app.response.c_2
import z4.o_2

internal object AvailableShippingMethodListWriter : (List<Available_shipping_method?>?,
    o_2) -> Unit {
  override operator fun invoke(list: List<Available_shipping_method?>?, listItemWriter: o_2) {
    // A null list writes nothing. A null element still calls a with null.
    list?.forEach { (listItemWriter as c_2).a(it?.marshaller()) }
  }
}
