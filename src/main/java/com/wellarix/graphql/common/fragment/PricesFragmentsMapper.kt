package com.wellarix.graphql.common.fragment

import z4.j_2
import z4.n

/**
 * Reads the Fragments holder of Prices, not the Prices object itself.
 */
class PricesFragmentsMapper : j_2 {
    override fun map(responseReader: n): Any? = CartFragment.Prices.Fragments.invoke(responseReader)
}
