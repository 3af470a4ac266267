package com.wellarix.graphql.common.fragment

import z4.j_2
import z4.n

class DiscountMapper : j_2 {
    /**
     * Delegates to WishlistFragment.Discount.invoke; the reader is passed through untouched.
     */
    override fun map(responseReader: n): Any = WishlistFragment.Discount.invoke(responseReader)
}
