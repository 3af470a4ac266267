package com.wellarix.graphql.common.fragment

import com.wellarix.graphql.common.fragment.ShippingAddressFragment.Cart_items_v2.Fragments
import z4.j_2
import z4.n

/**
 * Parses the nested Fragments holder, not the surrounding Cart_items_v2 itself.
 */
class CartItemsV2FragmentsMapper : j_2 {
  override fun map(responseReader: n): Any? = Fragments.invoke(responseReader)
}
