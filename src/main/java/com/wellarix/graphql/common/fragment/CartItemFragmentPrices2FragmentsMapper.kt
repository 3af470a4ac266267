package com.wellarix.graphql.common.fragment

import z4.j_2
import z4.n

/**
 * Builds the nested Prices2.Fragments holder, not Prices2 itself, and returns it as Any.
 */
public class CartItemFragmentPrices2FragmentsMapper : j_2<Any> {
  public override fun map(responseReader: n): Any =
      CartItemFragment.Prices2.Fragments(responseReader)
}
