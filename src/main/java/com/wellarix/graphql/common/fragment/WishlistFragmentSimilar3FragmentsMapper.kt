package com.wellarix.graphql.common.fragment

import z4.j_2
import z4.n

/**
 * Holds no state; Similar3 Fragments parsing stays in the Fragments companion.
 */
object WishlistFragmentSimilar3FragmentsMapper: j_2<WishlistFragment.Similar3.Fragments> {

    override fun map(responseReader: n) =
            WishlistFragment.Similar3.Fragments.Companion.invoke(responseReader)
}
