package com.wellarix.graphql.common.fragment

import z4.j_2
import z4.n

/**
 * Holds no state, so one instance serves every Thumbnail2 read.
 */
object WishlistFragmentThumbnail2Mapper: j_2<WishlistFragment.Thumbnail2> {

    override fun map(responseReader: n) =
            WishlistFragment.Thumbnail2.Companion.invoke(responseReader)
}
