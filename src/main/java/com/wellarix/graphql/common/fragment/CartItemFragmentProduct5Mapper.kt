package com.wellarix.graphql.common.fragment

import z4.j_2
import z4.n

/**
 * Like Product1 and Product3, Product5 has configurable, image and small-image readers.
 */
public class CartItemFragmentProduct5Mapper : j_2<Any> {
  public override fun map(responseReader: n): Any = CartItemFragment.Product5(responseReader)
}
