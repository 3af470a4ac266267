package com.wellarix.graphql.common.fragment

import z4.j_2
import z4.n

/**
 * The result is typed Any, so a wrong cast at the call site fails at runtime.
 */
public class CartItemFragmentProduct3Mapper : j_2<Any> {
  public override fun map(responseReader: n): Any = CartItemFragment.Product3(responseReader)
}
