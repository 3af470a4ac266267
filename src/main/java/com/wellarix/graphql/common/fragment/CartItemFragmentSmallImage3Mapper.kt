package com.wellarix.graphql.common.fragment

import z4.j_2
import z4.n

/**
 * Returns Small_image3 as Any; callers must cast before use.
 */
public class CartItemFragmentSmallImage3Mapper : j_2<Any> {
  public override fun map(responseReader: n): Any = CartItemFragment.Small_image3(responseReader)
}
