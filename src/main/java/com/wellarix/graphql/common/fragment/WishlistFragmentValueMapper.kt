package com.wellarix.graphql.common.fragment

import z4.j_2
import z4.n

/**
 * Holds no state; Value parsing rules live only in its companion invoke.
 */
object WishlistFragmentValueMapper: j_2<WishlistFragment.Value> {

    override fun map(responseReader: n) =
            WishlistFragment.Value.Companion.invoke(responseReader)
}
