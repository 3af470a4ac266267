package com.wellarix.graphql.common.fragment

import z4.j_2
import z4.n

/**
 * Holds no state, so one instance serves every Small_image4 read.
 */
object WishlistFragmentSmall_image4Mapper: j_2<WishlistFragment.Small_image4> {

    override fun map(responseReader: n) =
            WishlistFragment.Small_image4.Companion.invoke(responseReader)
}
