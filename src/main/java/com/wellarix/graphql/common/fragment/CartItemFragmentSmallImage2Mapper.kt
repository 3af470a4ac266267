package com.wellarix.graphql.common.fragment

import z4.j_2
import z4.n

/**
 * Builds the same type as CartItemFragmentProduct1SmallImageReader, but returns it as Any.
 */
public class CartItemFragmentSmallImage2Mapper : j_2<Any> {
  public override fun map(responseReader: n): Any = CartItemFragment.Small_image2(responseReader)
}
