package com.wellarix.graphql.common.fragment

import z4.j_2
import z4.n

/**
 * Holds no state, so one instance serves every Small_image1 read.
 */
object WishlistFragmentSmall_image1Mapper: j_2<WishlistFragment.Small_image1> {

    override fun map(responseReader: n) =
            WishlistFragment.Small_image1.Companion.invoke(responseReader)
}
