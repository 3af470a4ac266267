package com.wellarix.graphql.common.fragment

import z4.j_2
import z4.n

/**
 * Parses Prices itself; PricesFragmentsMapper handles its Fragments holder instead.
 */
class PricesMapper : j_2 {
    override fun map(responseReader: n): Any? = CartFragment.Prices.invoke(responseReader)
}
