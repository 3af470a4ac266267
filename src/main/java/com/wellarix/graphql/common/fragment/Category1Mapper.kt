package com.wellarix.graphql.common.fragment

import z4.j_2
import z4.n

class Category1Mapper : j_2 {
    /**
     * Same pattern as CategoryMapper, but it targets the Category1 variant.
     */
    override fun map(responseReader: n): Any = WishlistFragment.Category1.invoke(responseReader)
}
