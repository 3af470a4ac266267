package com.wellarix.graphql.common.fragment

import z4.j_2
import z4.n

/**
 * Holds no state, so one instance serves every Small_image3 read.
 */
object WishlistFragmentSmall_image3Mapper: j_2<WishlistFragment.Small_image3> {

    override fun map(responseReader: n) =
            WishlistFragment.Small_image3.Companion.invoke(responseReader)
}
