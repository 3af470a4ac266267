package com.wellarix.graphql.common.fragment

import z4.j_2
import z4.n

class FinalPrice1Mapper : j_2 {
    /**
     * Builds Final_price1; each numbered Final_price type has its own mapper.
     */
    override fun map(responseReader: n): Any = WishlistFragment.Final_price1.invoke(responseReader)
}
