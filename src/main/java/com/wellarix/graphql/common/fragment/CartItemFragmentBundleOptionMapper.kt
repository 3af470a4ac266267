package com.wellarix.graphql.common.fragment

import z4.j_2
import z4.n

/**
 * Maps a Bundle_option by delegating to its companion invoke factory.
 */
class CartItemFragmentBundleOptionMapper : j_2<CartItemFragment.Bundle_option> {
    override fun map(responseReader: n): CartItemFragment.Bundle_option =
            CartItemFragment.Bundle_option.invoke(responseReader)
}
