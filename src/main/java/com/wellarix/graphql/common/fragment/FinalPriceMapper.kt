package com.wellarix.graphql.common.fragment

import z4.j_2
import z4.n

class FinalPriceMapper : j_2 {
    /**
     * Delegates to WishlistFragment.Final_price.invoke; the caller must cast the Any result.
     */
    override fun map(responseReader: n): Any = WishlistFragment.Final_price.invoke(responseReader)
}
