package com.wellarix.graphql.common.fragment

import z4.j_2
import z4.n

/**
 * Holds no state; Variant parsing rules live only in its companion invoke.
 */
object WishlistFragmentVariantMapper: j_2<WishlistFragment.Variant> {

    override fun map(responseReader: n) =
            WishlistFragment.Variant.Companion.invoke(responseReader)
}
