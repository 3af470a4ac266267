package com.wellarix.graphql.common.fragment

import z4.j_2
import z4.n

/**
 * Maps an Image2 by delegating to its companion invoke factory.
 */
class CartItemFragmentImage2Mapper : j_2<CartItemFragment.Image2> {
    override fun map(responseReader: n): CartItemFragment.Image2 =
            CartItemFragment.Image2.invoke(responseReader)
}
