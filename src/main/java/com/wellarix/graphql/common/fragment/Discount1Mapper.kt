package com.wellarix.graphql.common.fragment

import z4.j_2
import z4.n

class Discount1Mapper : j_2 {
    /**
     * Builds Discount1; each numbered Discount type has its own mapper.
     */
    override fun map(responseReader: n): Any = WishlistFragment.Discount1.invoke(responseReader)
}
