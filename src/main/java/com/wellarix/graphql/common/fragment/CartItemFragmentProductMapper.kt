package com.wellarix.graphql.common.fragment

import z4.j_2
import z4.n

/**
 * Returns Product as Any; callers must cast before use.
 */
public class CartItemFragmentProductMapper : j_2<Any> {
  public override fun map(responseReader: n): Any = CartItemFragment.Product(responseReader)
}
