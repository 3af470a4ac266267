package com.wellarix.graphql.common.fragment

import z4.j_2
import z4.n

/**
 * A new Product4 is built on each call, and the mapper holds no state.
 */
public class CartItemFragmentProduct4Mapper : j_2<Any> {
  public override fun map(responseReader: n): Any = CartItemFragment.Product4(responseReader)
}
