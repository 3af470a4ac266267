package com.wellarix.graphql.common.fragment

import z4.j_2
import z4.n

/**
 * Maps an Image5 by delegating to its companion invoke factory.
 */
class CartItemFragmentImage5Mapper : j_2<CartItemFragment.Image5> {
    override fun map(responseReader: n): CartItemFragment.Image5 =
            CartItemFragment.Image5.invoke(responseReader)
}
