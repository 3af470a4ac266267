package com.wellarix.graphql.common.fragment

import z4.j_2
import z4.n

/**
 * Builds a new Small_image6 on each call and returns it as Any.
 */
public class CartItemFragmentSmallImage6Mapper : j_2<Any> {
  public override fun map(responseReader: n): Any = CartItemFragment.Small_image6(responseReader)
}
