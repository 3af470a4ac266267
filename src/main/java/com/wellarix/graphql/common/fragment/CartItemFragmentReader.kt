package com.wellarix.graphql.common.fragment

import z4.n

/**
 * Function-typed object wrapping CartItemFragment.invoke; holds no state between calls.
 */
internal object CartItemFragmentReader : (n) -> CartItemFragment {
    override fun invoke(reader: n): CartItemFragment = CartItemFragment.invoke(reader)
}
