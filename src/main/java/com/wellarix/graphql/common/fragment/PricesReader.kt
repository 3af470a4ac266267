package com.wellarix.graphql.common.fragment

import z4.n

/**
 * Wraps CartFragment.Prices.invoke so it can be passed as a function value.
 */
internal object PricesReader : (n) -> CartFragment.Prices {
    override fun invoke(reader: n): CartFragment.Prices = CartFragment.Prices.invoke(reader)
}
