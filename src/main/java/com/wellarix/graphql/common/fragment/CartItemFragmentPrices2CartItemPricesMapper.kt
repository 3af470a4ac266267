package com.wellarix.graphql.common.fragment

import z4.j_2
import z4.n

/**
 * Returns Any, so callers must cast the result back to CartItemFragment.Prices2.
 */
public class CartItemFragmentPrices2CartItemPricesMapper : j_2<Any> {
  public override fun map(responseReader: n): Any = CartItemFragment.Prices2(responseReader)
}
