package com.wellarix.graphql.common.fragment

import z4.j_2
import z4.n

/**
 * Maps the whole CartItemFragment by delegating to its companion invoke factory.
 */
class CartItemFragmentMapper : j_2<CartItemFragment> {
    override fun map(responseReader: n): CartItemFragment = CartItemFragment.invoke(responseReader)
}
