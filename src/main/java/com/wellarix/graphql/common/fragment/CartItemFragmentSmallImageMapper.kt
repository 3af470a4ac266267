package com.wellarix.graphql.common.fragment

import z4.j_2
import z4.n

/**
 * None of the Product small-image readers build the unsuffixed Small_image.
 */
public class CartItemFragmentSmallImageMapper : j_2<Any> {
  public override fun map(responseReader: n): Any = CartItemFragment.Small_image(responseReader)
}
