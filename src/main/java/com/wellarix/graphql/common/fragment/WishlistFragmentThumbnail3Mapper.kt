package com.wellarix.graphql.common.fragment

import z4.j_2
import z4.n

/**
 * Holds no state, so one instance serves every Thumbnail3 read.
 */
object WishlistFragmentThumbnail3Mapper: j_2<WishlistFragment.Thumbnail3> {

    override fun map(responseReader: n) =
            WishlistFragment.Thumbnail3.Companion.invoke(responseReader)
}
