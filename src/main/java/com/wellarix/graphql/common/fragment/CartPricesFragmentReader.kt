package com.wellarix.graphql.common.fragment

import z4.n

/**
 * Function-typed object wrapping CartPricesFragment.invoke; holds no state between calls.
 */
internal object CartPricesFragmentReader : (n) -> CartPricesFragment {
    override fun invoke(reader: n): CartPricesFragment = CartPricesFragment.invoke(reader)
}
