package com.wellarix.graphql.common.fragment

import z4.j_2
import z4.n

class Category3Mapper : j_2 {
    /**
     * Delegates to WishlistFragment.Category3.invoke; the return type widens to Any.
     */
    override fun map(responseReader: n): Any = WishlistFragment.Category3.invoke(responseReader)
}
