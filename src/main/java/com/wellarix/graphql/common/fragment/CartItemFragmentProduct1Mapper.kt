package com.wellarix.graphql.common.fragment

import z4.j_2
import z4.n

/**
 * A new Product1 is built on each call, and nothing is kept between calls.
 */
public class CartItemFragmentProduct1Mapper : j_2<Any> {
  public override fun map(responseReader: n): Any = CartItemFragment.Product1(responseReader)
}
