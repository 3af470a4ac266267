package com.wellarix.graphql.common.fragment

import z4.j_2
import z4.n

/**
 * Holds no state, so one instance serves every Small_image read.
 */
object WishlistFragmentSmall_imageMapper: j_2<WishlistFragment.Small_image> {

    override fun map(responseReader: n) =
            WishlistFragment.Small_image.Companion.invoke(responseReader)
}
