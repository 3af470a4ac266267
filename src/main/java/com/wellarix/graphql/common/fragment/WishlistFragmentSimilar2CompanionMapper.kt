package com.wellarix.graphql.common.fragment

import z4.j_2
import z4.n

/**
 * Holds no state; all Similar2 parsing rules live in its companion invoke.
 */
object WishlistFragmentSimilar2CompanionMapper: j_2<WishlistFragment.Similar2> {

    override fun map(responseReader: n) =
            WishlistFragment.Similar2.Companion.invoke(responseReader)
}
