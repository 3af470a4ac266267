package com.wellarix.graphql.common.fragment

import z4.j_2
import z4.n

/**
 * Builds CartItemFragment.Value, but the static type is lost, so callers cast.
 */
public class CartItemFragmentValueMapper : j_2<Any> {
  public override fun map(responseReader: n): Any = CartItemFragment.Value(responseReader)
}
