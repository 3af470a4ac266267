package com.wellarix.graphql.common.fragment

import z4.j_2
import z4.n

class Discount2Mapper : j_2 {
    /**
     * Builds Discount2; it must not be swapped with the other Discount mappers.
     */
    override fun map(responseReader: n): Any = WishlistFragment.Discount2.invoke(responseReader)
}
