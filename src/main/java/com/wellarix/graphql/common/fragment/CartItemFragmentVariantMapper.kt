package com.wellarix.graphql.common.fragment

import z4.j_2
import z4.n

/**
 * Returns Variant as Any, and the mapper keeps no state between calls.
 */
public class CartItemFragmentVariantMapper : j_2<Any> {
  public override fun map(responseReader: n): Any = CartItemFragment.Variant(responseReader)
}
