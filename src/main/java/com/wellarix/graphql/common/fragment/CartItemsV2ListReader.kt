/*
 * Reads one list element as a Cart_items_v2 by passing CartItemsV2Reader to the ListItemReader's a
 * method. A null or other-typed result makes the cast throw.
 */
package com.wellarix.graphql.common.fragment

import com.wellarix.graphql.common.fragment.ShippingAddressFragment.Cart_items_v2
import com.apollographql.apollo.api.internal.ResponseReader.ListItemReader as l_2
import com.wellarix.graphql.*

internal object CartItemsV2ListReader : (l_2) -> Cart_items_v2 {
  override operator fun invoke(reader: l_2): Cart_items_v2 =
      reader.a(CartItemsV2Reader) as Cart_items_v2
}
