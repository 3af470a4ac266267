package com.wellarix.graphql.common.fragment

import z4.j_2
import z4.n

class AttributeMapper : j_2 {
    /**
     * Delegates to WishlistFragment.Attribute.invoke with the same reader; the result is typed
     * Any.
     */
    override fun map(responseReader: n): Any = WishlistFragment.Attribute.invoke(responseReader)
}
