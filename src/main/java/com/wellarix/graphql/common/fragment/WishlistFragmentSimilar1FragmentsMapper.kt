package com.wellarix.graphql.common.fragment

import z4.j_2
import z4.n

/**
 * Holds no state; Similar1 Fragments parsing stays in the Fragments companion.
 */
object WishlistFragmentSimilar1FragmentsMapper: j_2<WishlistFragment.Similar1.Fragments> {

    override fun map(responseReader: n) =
            WishlistFragment.Similar1.Fragments.Companion.invoke(responseReader)
}
