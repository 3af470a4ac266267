package com.wellarix.graphql.common.fragment

import z4.j_2
import z4.n

class Category2Mapper : j_2 {
    /**
     * Delegates to WishlistFragment.Category2.invoke; the reader passes through unchanged.
     */
    override fun map(responseReader: n): Any = WishlistFragment.Category2.invoke(responseReader)
}
