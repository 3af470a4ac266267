package com.wellarix.graphql.common.fragment

import z4.j_2
import z4.n

/**
 * Maps an Image by delegating to its companion invoke factory.
 */
class CartItemFragmentImageMapper : j_2<CartItemFragment.Image> {
    override fun map(responseReader: n): CartItemFragment.Image =
            CartItemFragment.Image.invoke(responseReader)
}
