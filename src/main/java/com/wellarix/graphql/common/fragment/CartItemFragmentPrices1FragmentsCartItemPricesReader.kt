package com.wellarix.graphql.common.fragment

import z4.n

/**
 * Same result type as the Prices2 reader: both build a CartItemPricesFragment.
 */
internal object CartItemFragmentPrices1FragmentsCartItemPricesReader : Function1<n, CartItemPricesFragment> {
  public override fun invoke(reader: n): CartItemPricesFragment = CartItemPricesFragment(reader)
}
