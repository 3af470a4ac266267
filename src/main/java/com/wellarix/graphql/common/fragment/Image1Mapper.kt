package com.wellarix.graphql.common.fragment

import z4.j_2
import z4.n

class Image1Mapper : j_2 {
    /**
     * Same as ImageMapper, but it builds Image1 instead of Image.
     */
    override fun map(responseReader: n): Any = WishlistFragment.Image1.invoke(responseReader)
}
