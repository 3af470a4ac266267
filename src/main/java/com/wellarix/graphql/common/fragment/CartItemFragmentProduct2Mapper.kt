package com.wellarix.graphql.common.fragment

import z4.j_2
import z4.n

/**
 * Returns a new Product2 as Any; callers cast before use.
 */
public class CartItemFragmentProduct2Mapper : j_2<Any> {
  public override fun map(responseReader: n): Any = CartItemFragment.Product2(responseReader)
}
