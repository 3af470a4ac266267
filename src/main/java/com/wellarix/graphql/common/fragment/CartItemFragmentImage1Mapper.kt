package com.wellarix.graphql.common.fragment

import z4.j_2
import z4.n

/**
 * Maps an Image1 by delegating to its companion invoke factory.
 */
class CartItemFragmentImage1Mapper : j_2<CartItemFragment.Image1> {
    override fun map(responseReader: n): CartItemFragment.Image1 =
            CartItemFragment.Image1.invoke(responseReader)
}
