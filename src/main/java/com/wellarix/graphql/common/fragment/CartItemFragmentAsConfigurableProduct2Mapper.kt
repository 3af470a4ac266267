package com.wellarix.graphql.common.fragment

import z4.j_2
import z4.n

/**
 * Maps a cart item configurable product through its companion factory.
 */
class CartItemFragmentAsConfigurableProduct2Mapper : j_2<CartItemFragment.AsConfigurableProduct2> {
    override fun map(responseReader: n): CartItemFragment.AsConfigurableProduct2 =
            CartItemFragment.AsConfigurableProduct2.invoke(responseReader)
}
