package com.wellarix.graphql.common.fragment

import z4.j_2
import z4.n

class FinalPrice2Mapper : j_2 {
    /**
     * Builds Final_price2 from the reader; the result is widened to Any.
     */
    override fun map(responseReader: n): Any = WishlistFragment.Final_price2.invoke(responseReader)
}
