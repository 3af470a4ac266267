package com.wellarix.graphql.common.fragment

import z4.j_2
import z4.n

class Description3Mapper : j_2 {
    /**
     * Same delegation as DescriptionMapper, but it builds Description3 instead.
     */
    override fun map(responseReader: n): Any = WishlistFragment.Description3.invoke(responseReader)
}
