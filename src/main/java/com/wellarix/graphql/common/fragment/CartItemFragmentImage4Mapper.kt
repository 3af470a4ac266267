package com.wellarix.graphql.common.fragment

import z4.j_2
import z4.n

/**
 * Maps an Image4 by delegating to its companion invoke factory.
 */
class CartItemFragmentImage4Mapper : j_2<CartItemFragment.Image4> {
    override fun map(responseReader: n): CartItemFragment.Image4 =
            CartItemFragment.Image4.invoke(responseReader)
}
