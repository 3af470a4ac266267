package com.wellarix.graphql.common.fragment

import z4.j_2
import z4.n

/**
 * Maps Prices1 by delegating to its companion invoke factory.
 */
class CartItemFragmentPrices1Mapper : j_2<CartItemFragment.Prices1> {
    override fun map(responseReader: n): CartItemFragment.Prices1 =
            CartItemFragment.Prices1.invoke(responseReader)
}
