package com.wellarix.graphql.common.fragment

import z4.j_2
import z4.n

/**
 * Maps an Attribute by delegating to its companion invoke factory.
 */
class CartItemFragmentAttributeMapper : j_2<CartItemFragment.Attribute> {
    override fun map(responseReader: n): CartItemFragment.Attribute =
            CartItemFragment.Attribute.invoke(responseReader)
}
