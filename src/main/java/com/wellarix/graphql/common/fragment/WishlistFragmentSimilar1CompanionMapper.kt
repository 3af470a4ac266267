package com.wellarix.graphql.common.fragment

import z4.j_2
import z4.n

/**
 * Holds no state; all Similar1 parsing rules live in its companion invoke.
 */
object WishlistFragmentSimilar1CompanionMapper: j_2<WishlistFragment.Similar1> {

    override fun map(responseReader: n) =
            WishlistFragment.Similar1.Companion.invoke(responseReader)
}
