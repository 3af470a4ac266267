package com.wellarix.graphql.common.fragment

import z4.j_2
import z4.n

/**
 * Maps an Image3 by delegating to its companion invoke factory.
 */
class CartItemFragmentImage3Mapper : j_2<CartItemFragment.Image3> {
    override fun map(responseReader: n): CartItemFragment.Image3 =
            CartItemFragment.Image3.invoke(responseReader)
}
