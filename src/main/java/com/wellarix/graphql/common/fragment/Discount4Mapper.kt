package com.wellarix.graphql.common.fragment

import z4.j_2
import z4.n

class Discount4Mapper : j_2 {
    /**
     * Builds Discount4 from the reader; the result is widened to Any.
     */
    override fun map(responseReader: n): Any = WishlistFragment.Discount4.invoke(responseReader)
}
