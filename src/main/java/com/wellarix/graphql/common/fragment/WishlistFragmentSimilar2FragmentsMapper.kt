package com.wellarix.graphql.common.fragment

import z4.j_2
import z4.n

/**
 * Holds no state; Similar2 Fragments parsing stays in the Fragments companion.
 */
object WishlistFragmentSimilar2FragmentsMapper: j_2<WishlistFragment.Similar2.Fragments> {

    override fun map(responseReader: n) =
            WishlistFragment.Similar2.Fragments.Companion.invoke(responseReader)
}
