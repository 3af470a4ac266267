package com.wellarix.graphql.common.fragment

import z4.j_2
import z4.n

/**
 * Maps an Attribute2 by delegating to its companion invoke factory.
 */
class CartItemFragmentAttribute2Mapper : j_2<CartItemFragment.Attribute2> {
    override fun map(responseReader: n): CartItemFragment.Attribute2 =
            CartItemFragment.Attribute2.invoke(responseReader)
}
