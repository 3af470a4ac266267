package com.wellarix.graphql.common.fragment

import z4.j_2
import z4.n

class CategoryMapper : j_2 {
    /**
     * Builds WishlistFragment.Category from the reader; the caller must cast the Any result back.
     */
    override fun map(responseReader: n): Any = WishlistFragment.Category.invoke(responseReader)
}
