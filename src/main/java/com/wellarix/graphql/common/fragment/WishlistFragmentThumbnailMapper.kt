package com.wellarix.graphql.common.fragment

import z4.j_2
import z4.n

/**
 * Holds no state, so one instance serves every Thumbnail read.
 */
object WishlistFragmentThumbnailMapper: j_2<WishlistFragment.Thumbnail> {

    override fun map(responseReader: n) =
            WishlistFragment.Thumbnail.Companion.invoke(responseReader)
}
