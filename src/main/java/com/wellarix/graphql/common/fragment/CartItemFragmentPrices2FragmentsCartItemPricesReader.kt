package com.wellarix.graphql.common.fragment

import z4.n

/**
 * Separate object from the Prices1 reader, although both return the same type.
 */
internal object CartItemFragmentPrices2FragmentsCartItemPricesReader : Function1<n,
    CartItemPricesFragment> {
  public override fun invoke(reader: n): CartItemPricesFragment = CartItemPricesFragment(reader)
}
