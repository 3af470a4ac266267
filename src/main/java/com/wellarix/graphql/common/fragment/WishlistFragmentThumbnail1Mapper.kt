package com.wellarix.graphql.common.fragment

import z4.j_2
import z4.n

/**
 * Holds no state, so one instance serves every Thumbnail1 read.
 */
object WishlistFragmentThumbnail1Mapper: j_2<WishlistFragment.Thumbnail1> {

    override fun map(responseReader: n) =
            WishlistFragment.Thumbnail1.Companion.invoke(responseReader)
}
