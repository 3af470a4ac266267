package com.wellarix.graphql.common.fragment

import z4.j_2
import z4.n

/**
 * Maps a Configurable_option by delegating to its companion invoke factory.
 */
class CartItemFragmentConfigurableOptionMapper : j_2<CartItemFragment.Configurable_option> {
    override fun map(responseReader: n): CartItemFragment.Configurable_option =
            CartItemFragment.Configurable_option.invoke(responseReader)
}
