package com.wellarix.graphql.common.fragment

import z4.j_2
import z4.n

/**
 * Maps Prices by delegating to its companion invoke factory.
 */
class CartItemFragmentPricesMapper : j_2<CartItemFragment.Prices> {
    override fun map(responseReader: n): CartItemFragment.Prices =
            CartItemFragment.Prices.invoke(responseReader)
}
