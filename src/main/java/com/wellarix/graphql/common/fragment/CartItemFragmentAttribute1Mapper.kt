package com.wellarix.graphql.common.fragment

import z4.j_2
import z4.n

/**
 * Maps an Attribute1 by delegating to its companion invoke factory.
 */
class CartItemFragmentAttribute1Mapper : j_2<CartItemFragment.Attribute1> {
    override fun map(responseReader: n): CartItemFragment.Attribute1 =
            CartItemFragment.Attribute1.invoke(responseReader)
}
