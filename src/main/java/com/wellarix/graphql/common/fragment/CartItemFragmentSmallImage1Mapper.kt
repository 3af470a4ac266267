package com.wellarix.graphql.common.fragment

import z4.j_2
import z4.n

/**
 * Builds the same Small_image1 type as CartItemFragmentProductSmallImageReader, but returns it as
 * Any.
 */
public class CartItemFragmentSmallImage1Mapper : j_2<Any> {
  public override fun map(responseReader: n): Any = CartItemFragment.Small_image1(responseReader)
}
