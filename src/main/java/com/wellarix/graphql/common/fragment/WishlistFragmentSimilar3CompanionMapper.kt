package com.wellarix.graphql.common.fragment

import z4.j_2
import z4.n

/**
 * Holds no state; all Similar3 parsing rules live in its companion invoke.
 */
object WishlistFragmentSimilar3CompanionMapper: j_2<WishlistFragment.Similar3> {

    override fun map(responseReader: n) =
            WishlistFragment.Similar3.Companion.invoke(responseReader)
}
