/*
 * A typed (ResponseReader) -> Cart_items_v2 function object that delegates to
 * Cart_items_v2.invoke. CartItemsV2ListReader uses it for each list element.
 */
package com.wellarix.graphql.common.fragment

import com.wellarix.graphql.common.fragment.ShippingAddressFragment.Cart_items_v2
import com.apollographql.apollo.api.internal.ResponseReader as n
import com.wellarix.graphql.*

internal object CartItemsV2Reader : (n) -> Cart_items_v2 {
  override operator fun invoke(reader: n): Cart_items_v2 = Cart_items_v2.invoke(reader)
}
