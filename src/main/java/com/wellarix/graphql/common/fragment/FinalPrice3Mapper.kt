package com.wellarix.graphql.common.fragment

import z4.j_2
import z4.n

class FinalPrice3Mapper : j_2 {
    /**
     * Builds Final_price3 from the reader; the result is widened to Any.
     */
    override fun map(responseReader: n): Any = WishlistFragment.Final_price3.invoke(responseReader)
}
