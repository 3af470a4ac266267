package com.wellarix.graphql.common.fragment

import z4.j_2
import z4.n

class DescriptionMapper : j_2 {
    /**
     * Delegates to WishlistFragment.Description.invoke; the caller must cast the Any result.
     */
    override fun map(responseReader: n): Any = WishlistFragment.Description.invoke(responseReader)
}
