package com.wellarix.graphql.common.fragment

import com.wellarix.graphql.common.fragment.ShippingAddressFragment.Cart_items_v2
import z4.l_2

internal object CartItemsV2ListReader : (l_2) -> Cart_items_v2 {
  /**
   * The non-null cast throws on a null element instead of passing it through.
   */
  override operator fun invoke(reader: l_2): Cart_items_v2 =
      reader.a(CartItemsV2Reader) as Cart_items_v2
}
