package com.wellarix.graphql.common.fragment

import z4.j_2
import z4.n

class WishlistFragmentMapper : j_2 {
    /**
     * Builds the whole WishlistFragment from the reader, not one of its nested types.
     */
    override fun map(responseReader: n): Any = WishlistFragment.invoke(responseReader)
}
