package com.wellarix.graphql.common.fragment

import z4.j_2
import z4.n

class Description2Mapper : j_2 {
    /**
     * Same delegation as DescriptionMapper, but it builds Description2 instead.
     */
    override fun map(responseReader: n): Any = WishlistFragment.Description2.invoke(responseReader)
}
