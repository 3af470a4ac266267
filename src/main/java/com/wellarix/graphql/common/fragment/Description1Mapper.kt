package com.wellarix.graphql.common.fragment

import z4.j_2
import z4.n

class Description1Mapper : j_2 {
    /**
     * Same delegation as DescriptionMapper, but it builds Description1 instead.
     */
    override fun map(responseReader: n): Any = WishlistFragment.Description1.invoke(responseReader)
}
