package com.wellarix.graphql.common.fragment

import z4.j_2
import z4.n

/**
 * Result may be null, since the j_2 type argument is nullable.
 */
class AsBundleProductMapper : j_2<WishlistFragment.AsBundleProduct?> {
    override fun map(reader: n): WishlistFragment.AsBundleProduct? {
        return WishlistFragment.AsBundleProduct.invoke(reader)
    }
}
